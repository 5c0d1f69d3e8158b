/*
 * Lists every chat row layout kind. The adapter uses each constant's ordinal as its ListView view
 * type and the number of constants as the view type count, so adding or reordering constants
 * changes those ids.
 */
package com.brarirex.im.sns.chat.adapter;

public enum MessageType {

    AUDIO_LEFT_MESSAGE_ENUM,
    AUDIO_RIGHT_MESSAGE_ENUM,
    FILE_LEFT_MESSAGE_ENUM,
    FILE_RIGHT_MESSAGE_ENUM,
    IMAGE_LEFT_MESSAGE_ENUM,
    IMAGE_RIGHT_MESSAGE_ENUM,
    LOCALTION_LEFT_MESSAGE_ENUM,
    LOCALTION_RIGHT_MESSAGE_ENUM,
    MIXED_PUB_MESSAGE_ENUM,
    SINGLE_PUB_MESSAGE_ENUM,
    SHARE_LEFT_MESSAGE_ENUM,
    SHARE_RIGHT_MESSAGE_ENUM,
    TEXT_LEFT_MESSAGE_ENUM,
    TEXT_RIGHT_MESSAGE_ENUM,
    VOIP_LEFT_MESSAGE_ENUM,
    VOIP_RIGHT_MESSAGE_ENUM,
    PROMPT_MESSAGE_ENUM,
    UNDEFIND_MESSAGE_ENUM;
    
    // direction 1: sent by the current user, rendered on the right
    public static int resolveViewType(int messageType, int messageDirection) {
        // Maps a type code and a direction to an ordinal; any direction other than 1 counts as
        // left, and codes 16, 32 and 1001 ignore direction. Example: code 8 with direction 1 gives
        // IMAGE_RIGHT_MESSAGE_ENUM, ordinal 5; code 2 with direction 0 gives
        // TEXT_LEFT_MESSAGE_ENUM, ordinal 12; an unknown code gives UNDEFIND_MESSAGE_ENUM, ordinal
        // 17.
        switch (messageType) {
        case 2:
            return (messageDirection == 1 ? MessageType.TEXT_RIGHT_MESSAGE_ENUM:MessageType.TEXT_LEFT_MESSAGE_ENUM).ordinal();
        case 256:
            return (messageDirection == 1 ? MessageType.SHARE_RIGHT_MESSAGE_ENUM:MessageType.SHARE_LEFT_MESSAGE_ENUM).ordinal();
        case 64:
            return (messageDirection == 1 ? MessageType.AUDIO_RIGHT_MESSAGE_ENUM:MessageType.AUDIO_LEFT_MESSAGE_ENUM).ordinal();
        case 8:
            return (messageDirection == 1 ? MessageType.IMAGE_RIGHT_MESSAGE_ENUM:MessageType.IMAGE_LEFT_MESSAGE_ENUM).ordinal();
        case 4:
            return (messageDirection == 1 ? MessageType.FILE_RIGHT_MESSAGE_ENUM:MessageType.FILE_LEFT_MESSAGE_ENUM).ordinal();
        case 128:
            return (messageDirection == 1 ? MessageType.LOCALTION_RIGHT_MESSAGE_ENUM:MessageType.LOCALTION_LEFT_MESSAGE_ENUM).ordinal();
        case 1002:
            return (messageDirection == 1 ? MessageType.VOIP_RIGHT_MESSAGE_ENUM:MessageType.VOIP_LEFT_MESSAGE_ENUM).ordinal();
        case 16:
            return MessageType.SINGLE_PUB_MESSAGE_ENUM.ordinal();
        case 32:
            return MessageType.MIXED_PUB_MESSAGE_ENUM.ordinal();

        case 1001:
            return MessageType.PROMPT_MESSAGE_ENUM.ordinal();            
        default:
            return MessageType.UNDEFIND_MESSAGE_ENUM.ordinal();
        }
    }
}
