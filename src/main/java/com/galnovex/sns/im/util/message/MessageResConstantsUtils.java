/*
 * Maps numeric upload response codes to fixed description strings. Each code constant has a
 * matching description constant, and getDescriptionByCode ties the two sets together through a
 * switch. Any code the switch does not list gets a fallback text. The codes are compile-time
 * constants, which the switch needs for its case labels.
 */
package com.galnovex.sns.im.util.message;

public class MessageResConstantsUtils {
	
    //响应码
    public static final int RESPONSE_CODE_SECCESS                 = 200; // 成功 
    /**
     * The codes are not contiguous: 200 and 400 stand apart from the block from 100 to 115, and
     * 113 has no constant, so 113 reaches the default branch.
     */
    public static final int RESPONSE_CODE_FILE_NON_EXIST          = 400; // 响应错误：没有上传的文件
    public static final int RESPONSE_CODE_TOKEN_NON_EXIST         = 100; // Token是空的
    public static final int RESPONSE_CODE_TOKEN_INVALID           = 101; // Token格式不合法
    public static final int RESPONSE_CODE_TOKEN_EXPIRED           = 102; // Token已过期
    public static final int RESPONSE_CODE_UNKNOWN_TOKEN_ERROR     = 103; // Token存在未知错误
    public static final int RESPONSE_CODE_NO_AUTHORIZED           = 104; // 用户和Token不匹配
    public static final int RESPONSE_CODE_FROMUSER_NULL           = 105; // 上传资源者ID为空
    public static final int RESPONSE_CODE_FROMUSER_LACK_KEY       = 106; // 上传资源者ID缺少应用key和企业key
    public static final int RESPONSE_CODE_TOUSER_NULL             = 107; // 资源接受者ID为空
    public static final int RESPONSE_CODE_TOUSER_LACK_KEY         = 108; // 资源接受者ID缺少应用key和企业key
    public static final int RESPONSE_CODE_FILENAME_NULL           = 109; // 文件名为空
    public static final int RESPONSE_CODE_FILESIZE_NULL           = 110; // 文件大小为空
    public static final int RESPONSE_CODE_WIDTH_NULL              = 111; // 宽度为空
    public static final int RESPONSE_CODE_HEIGHT_NULL             = 112; // 高度为空
    /**
     * 114 and 115 let a width or height that is present but not a valid number be told apart from
     * one that is missing, which is 111 or 112.
     */
    public static final int RESPONSE_CODE_WIDTH_INVALID           = 114; // 宽度不是合法数字
    public static final int RESPONSE_CODE_HEIGHT_INVALID          = 115; // 高度不是合法数字
	 
  	//返回描述
  	public static final String RESPONSE_DESCRIPTION_SECCESS               = "上传成功";	  	
  	/**
  	 * Each description pairs with the code constant of the same suffix above. Adding a code means
  	 * adding a constant in both groups and a case in the switch, or the new code gets the fallback
  	 * text.
  	 */
  	public static final String RESPONSE_DESCRIPTION_FILE_NON_EXIST        = "没有上传的文件";			  	
  	public static final String RESPONSE_DESCRIPTION_TOKEN_NON_EXIST       = "Token是空的";
  	public static final String RESPONSE_DESCRIPTION_TOKEN_INVALID         = "Token格式不合法";
  	public static final String RESPONSE_DESCRIPTION_TOKEN_EXPIRED         = "Token已过期";
  	public static final String RESPONSE_DESCRIPTION_UNKNOWN_TOKEN_ERROR   = "Token存在未知错误";
  	public static final String RESPONSE_DESCRIPTION_NO_AUTHORIZED         = "用户和Token不匹配";
  	public static final String RESPONSE_DESCRIPTION_FROMUSER_NULL         = "上传资源者ID为空";
  	public static final String RESPONSE_DESCRIPTION_FROMUSER_LACK_KEY     = "上传资源者ID缺少应用key和企业key";
  	public static final String RESPONSE_DESCRIPTION_TOUSER_NULL           = "资源接受者ID为空";
  	public static final String RESPONSE_DESCRIPTION_TOUSER_LACK_KEY       = "资源接受者ID缺少应用key和企业key";
  	public static final String RESPONSE_DESCRIPTION_FILENAME_NULL         = "文件名为空";
  	public static final String RESPONSE_DESCRIPTION_FILESIZE_NULL         = "文件大小为空";
  	public static final String RESPONSE_DESCRIPTION_WIDTH_NULL            = "宽度为空";
  	public static final String RESPONSE_DESCRIPTION_HEIGHT_NULL           = "高度为空";
  	public static final String RESPONSE_DESCRIPTION_WIDTH_INVALID         = "宽度不是合法数字";
  	public static final String RESPONSE_DESCRIPTION_HEIGHT_INVALID        = "高度不是合法数字";
    //根据code获取描述
  	public static String getDescriptionByCode(int responseCode){
  	    // Declared without a value. Every branch of the switch, default included, assigns it, so
  	    // the compiler accepts the return below.
  	    String responseDescription;
  		// Each case copies one description constant; for example 102 yields the token-expired text
  		// and 200 the upload-success text.
  		switch (responseCode) {
  		case RESPONSE_CODE_SECCESS:
  			responseDescription = RESPONSE_DESCRIPTION_SECCESS;
  			break;
  		case RESPONSE_CODE_FILE_NON_EXIST:
  			responseDescription = RESPONSE_DESCRIPTION_FILE_NON_EXIST;
  			break;
  		case RESPONSE_CODE_TOKEN_NON_EXIST:
  			responseDescription = RESPONSE_DESCRIPTION_TOKEN_NON_EXIST;
  			break;
  		case RESPONSE_CODE_TOKEN_INVALID:
  			responseDescription = RESPONSE_DESCRIPTION_TOKEN_INVALID;
  			break;
  		case RESPONSE_CODE_TOKEN_EXPIRED:
  			responseDescription = RESPONSE_DESCRIPTION_TOKEN_EXPIRED;
  			break;
  		case RESPONSE_CODE_UNKNOWN_TOKEN_ERROR:
  			responseDescription = RESPONSE_DESCRIPTION_UNKNOWN_TOKEN_ERROR;
  			break;
  		case RESPONSE_CODE_NO_AUTHORIZED:
  			responseDescription = RESPONSE_DESCRIPTION_NO_AUTHORIZED;
  			break;
  		case RESPONSE_CODE_FROMUSER_NULL:
  			responseDescription = RESPONSE_DESCRIPTION_FROMUSER_NULL;
  			break;
  		case RESPONSE_CODE_FROMUSER_LACK_KEY:
  			responseDescription = RESPONSE_DESCRIPTION_FROMUSER_LACK_KEY;
  			break;
  		case RESPONSE_CODE_TOUSER_NULL:
  			responseDescription = RESPONSE_DESCRIPTION_TOUSER_NULL;
  			break;
  		case RESPONSE_CODE_TOUSER_LACK_KEY:
  			responseDescription = RESPONSE_DESCRIPTION_TOUSER_LACK_KEY;
  			break;
  		case RESPONSE_CODE_FILENAME_NULL:
  			responseDescription = RESPONSE_DESCRIPTION_FILENAME_NULL;
  			break;
  		case RESPONSE_CODE_FILESIZE_NULL:
  			responseDescription = RESPONSE_DESCRIPTION_FILESIZE_NULL;
  			break;
  		case RESPONSE_CODE_WIDTH_NULL:
  			responseDescription = RESPONSE_DESCRIPTION_WIDTH_NULL;
  			break;
  		case RESPONSE_CODE_HEIGHT_NULL:
  			responseDescription = RESPONSE_DESCRIPTION_HEIGHT_NULL;
  			break;	
  		case RESPONSE_CODE_WIDTH_INVALID:
  			responseDescription = RESPONSE_DESCRIPTION_WIDTH_INVALID;
  			break;
  		case RESPONSE_CODE_HEIGHT_INVALID:
  			responseDescription = RESPONSE_DESCRIPTION_HEIGHT_INVALID;
  			break;	
  		// Any code without a case, such as 113 or a negative value, lands here and gets the
  		// undefined-error text instead of null, so callers always receive a non-null string.
  		default:
  			responseDescription = "未定义错误";
  		}
  		return responseDescription;
  	} 
}
