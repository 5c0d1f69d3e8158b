package com.galnovex.sns.im.provider;

import com.galnovex.sns.im.core.YYIMCallBack;

/**
 * 云盘文件的提供者，由应用注册
 */
public abstract class ICloudDiskProvider {

	/**
	 * 把已在服务器上的文件（不再上传资源）登记到云盘目录
	 */
	public abstract void upLoadCloudFileWithoutRes(String dirId, String owner, String localPath, String name,
			YYIMCallBack callBack);
}
