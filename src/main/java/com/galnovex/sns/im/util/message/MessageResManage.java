package com.galnovex.sns.im.util.message;

/**
 * YYIMChatManager imports it; its download states are read by nothing.
 */
public class MessageResManage {
}
