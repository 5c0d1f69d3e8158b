/*
 * Holds the body of one message and converts it to and from the JSON kept in the message's message
 * column. check guards outgoing content by type, and parseContent serializes with fastjson. parse
 * and parseMessage rebuild content from stored or received text, falling back to plain text when
 * the input does not parse. Which fields are filled depends on type; fields that no type uses stay
 * null or 0.
 */
package com.galnovex.sns.im.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.galnovex.sns.im.exception.YYIMMessageException;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 消息内容，以 JSON 保存在消息的 message 字段并随消息包发送。
 * 类型：2 文字，4 文件，8 图片，16 单图文，32 多图文，64 语音，128 位置，256 分享，512 自定义，1002 通话记录
 */
public class YYMessageContent implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 文字消息最大长度 */
	private static final int MAX_TEXT_LENGTH = 5000;

	/**
	 * 0 until set; YYMessage.getChatContent treats 0 as no type and fills in the message's own
	 * type.
	 */
	private int type;
	private String message;
	private long dateline;
	private String localFilePath;
	private int original;
	private List<String> atUser;
	private String extend;
	private String address;
	private Double latitude;
	private Double longitude;
	private String fileName;
	private long fileSize;
	private String fileExtension;
	private String attachId;
	private int duration;
	private String shareTitle;
	private String shareDesc;
	private String shareImageUrl;
	private String shareUrl;
	private Map<?, ?> customMap;
	private int customType;
	private String operHand;
	private String oppId;
	private String oppContent;
	private YYMessagePubContent messagePubContent;
	private List<YYMessagePubContent> pubContentMap;

	public YYMessageContent() {
		// Every new content, including the empty one that parse returns for empty input, is
		// stamped with the current time in milliseconds.
		this.dateline = System.currentTimeMillis();
	}

	public YYMessageContent(int type) {
		this();
		this.type = type;
	}

	public YYMessageContent(String message, int type) {
		this(type);
		this.message = message;
	}

	/**
	 * 发送前检查内容是否完整
	 */
	public static void check(YYMessageContent content) throws YYIMMessageException {
		if (content == null) {
			// Codes are 1003 for missing data and 1004 for text over the limit; a type not listed
			// below passes unchecked.
			throw new YYIMMessageException(1003, "content is null!");
		}
		switch (content.getType()) {
			case 2:
				if (TextUtils.isEmpty(content.getMessage())) {
					throw new YYIMMessageException(1003, "message is empty!");
				}
				// Length counts UTF-16 chars, so 5000 is accepted and 5001 throws.
				if (content.getMessage().length() > MAX_TEXT_LENGTH) {
					throw new YYIMMessageException(1004, "message is too long!");
				}
				break;
			case 4:
			case 8:
			case 64:
			case 128:
				// File, image, voice and location content all require a local file path before
				// sending.
				if (TextUtils.isEmpty(content.getLocalFilePath())) {
					throw new YYIMMessageException(1003, "file path is empty!");
				}
				break;
			case 256:
				if (TextUtils.isEmpty(content.getShareUrl())) {
					throw new YYIMMessageException(1003, "share url is empty!");
				}
				break;
			case 512:
				if (content.getCustomMap() == null) {
					throw new YYIMMessageException(1003, "custom map is null!");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 内容转为 JSON
	 */
	public static String parseContent(YYMessageContent content) {
		// localFilePath is left out because its getter is marked serialize = false, so the JSON
		// carries no local path.
		return JSON.toJSONString(content);
	}

	/**
	 * 收到的消息体转为内容，类型取消息包的内容类型
	 */
	public static YYMessageContent parseMessage(String body, AbstractMessagePacket.ContentType contentType) {
		YYMessageContent content = parse(body);
		if (contentType != null) {
			// The packet's content type overrides any type in the body whenever it is given.
			content.setType(contentType.getValue());
		}
		return content;
	}

	/**
	 * JSON 转为内容；不是 JSON 时整段作为文字
	 */
	public static YYMessageContent parse(String json) {
		if (TextUtils.isEmpty(json)) {
			// Null or empty input gives empty content of type 0, stamped with the current time.
			return new YYMessageContent();
		}
		try {
			YYMessageContent content = JSON.parseObject(json, YYMessageContent.class);
			// A null result from fastjson is swapped for empty content, so callers never get null.
			return content == null ? new YYMessageContent() : content;
		} catch (Exception e) {
			// Input that makes fastjson throw is kept whole as the text of a type-2 message.
			return new YYMessageContent(json, 2);
		}
	}

	public Integer getType() {
		// Returned boxed, but the int field is never null, so unboxing never throws.
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getDateline() {
		return dateline;
	}

	public void setDateline(long dateline) {
		this.dateline = dateline;
	}

	@JSONField(serialize = false)
	public String getLocalFilePath() {
		return localFilePath;
	}

	public void setLocalFilePath(String localFilePath) {
		this.localFilePath = localFilePath;
	}

	/**
	 * @return 0 原图，1 压缩图
	 */
	public int getOriginal() {
		return original;
	}

	public void setOriginal(int original) {
		this.original = original;
	}

	public List<String> getAtUser() {
		// List of mentioned ids; YYMessage.isAT compares each one by bare id with the session
		// user.
		return atUser;
	}

	public void setAtUser(List<String> atUser) {
		this.atUser = atUser;
	}

	public String getExtend() {
		return extend;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public String getAttachId() {
		return attachId;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

	public void setShareImageUrl(String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public Map<?, ?> getCustomMap() {
		return customMap;
	}

	public void setCustomMap(Map<?, ?> customMap) {
		// check requires this to be non-null for type 512.
		this.customMap = customMap;
	}

	public int getCustomType() {
		return customType;
	}

	public void setCustomType(int customType) {
		this.customType = customType;
	}

	public String getOperHand() {
		return operHand;
	}

	public void setOperHand(String operHand) {
		this.operHand = operHand;
	}

	public String getOppId() {
		return oppId;
	}

	public void setOppId(String oppId) {
		this.oppId = oppId;
	}

	public String getOppContent() {
		return oppContent;
	}

	public void setOppContent(String oppContent) {
		this.oppContent = oppContent;
	}

	public YYMessagePubContent getMessagePubContent() {
		return messagePubContent;
	}

	public void setMessagePubContent(YYMessagePubContent messagePubContent) {
		this.messagePubContent = messagePubContent;
	}

	public List<YYMessagePubContent> getPubContentMap() {
		return pubContentMap;
	}

	public void setPubContentMap(List<YYMessagePubContent> pubContentMap) {
		this.pubContentMap = pubContentMap;
	}
}
