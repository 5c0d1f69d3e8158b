/*
 * Describes one file for list display and selection, built from a media-store cursor row, from an
 * IM chat file record, or from name, path and size directly. The chat-file constructor also builds
 * an info line of size, sender name and time, and looks up the sender through YYIMChatManager.
 * Static helpers map a file name's extension to an icon drawable and to a MIME type.
 */
package com.brarirex.file;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.brarirex.R;
import com.brarirex.im.sns.log.TimeFormatUtils;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYFile;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.YMDbUtil;

import java.io.Serializable;

public class FileItem implements Serializable{
	private static final long serialVersionUID = 3900407973571119594L;
	
	/**
	 * Extensions are matched case-sensitively with endsWith, so a name ending in ".PDF" falls
	 * through to the generic icon.
	 */
	public final static String[] WORD_EXTENSIONS = {".docx", ".doc", ".wps"} ;
	public final static String[] EXCEL_EXTENSIONS = {".xlsx", ".xls"} ;
	public final static String[] PPT_EXTENSIONS = {".ppt", ".pptx"} ;
	public final static String[] PDF_EXTENSIONS = {".pdf"} ;
	public final static String[] TXT_EXTENSIONS = {".txt"} ;
	public final static String[] IMAGE_EXTENSIONS = {".bmp", ".jpg", ".jpeg", ".png", ".gif"} ;
	public final static String[] VIDEO_EXTENSIONS = {".avi", ".rmvb", ".rm", ".asf", ".divx", ".mpg", ".mpeg", ".mpe", ".wmv", ".mp4", ".mkv", ".vob"} ;
	/**
	 * .rm and .wmv appear in both the audio and video lists; getIconResource tests audio first, so
	 * such files get the music icon.
	 */
	public final static String[] AUDIO_EXTENSIONS = {".wav", ".mp3", ".aif", ".rm", ".wmv", ".mpg4"} ;
	
	private int id;
	private boolean selected;
	private String filePath;
	private String fileName;
	private long fileSize;
	private String info;
	private String url;
	
	public FileItem(Cursor cursor) {
		this.filePath = YMDbUtil.getString(cursor, MediaStore.Images.Media.DATA);
		// The name is the text after the last slash, or the whole path when it has no slash since
		// lastIndexOf gives -1.
		this.fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
		this.id = YMDbUtil.getInt(cursor, MediaStore.Images.ImageColumns._ID);
		this.fileSize = YMDbUtil.getLong(cursor, MediaStore.Images.ImageColumns.SIZE);
		// This constructor leaves info and url null.
		this.selected = false;
	}
	
	public FileItem(YYFile yyfile){
		this.id = yyfile.getId();
		this.filePath = yyfile.getFilePath();
		this.fileName = yyfile.getFileName();
		this.fileSize = yyfile.getFileSize();
		// The sender name prefers the queried user's name and falls back to the oppoId when the
		// user is unknown or has an empty name.
		String name = "";
		YYUser user = YYIMChatManager.getInstance().queryUser(yyfile.getOppoId());
		if(user != null){
			name = user.getName();
		}
		if(TextUtils.isEmpty(name)){
			name = yyfile.getOppoId();
		}
		String date = TimeFormatUtils.formatMessageTime(yyfile.getDate());
		// Info reads size/name/time, with the size formatted by bytes2kb and the time by
		// formatMessageTime.
		this.info = FileUtils.bytes2kb(this.fileSize) + "/" + name + "/" + date;
		this.url = yyfile.getFileUrl();
		this.selected = false;
	}

	/**
	 * Leaves id 0, selected false, and info and url null.
	 */
	public FileItem(String fileName, String filePath, long fileSize) {
		this.fileName = fileName;
		this.filePath = filePath;
		this.fileSize = fileSize;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * The primitive size is boxed on return; setFileSize unboxes, so passing null to it throws
	 * NullPointerException.
	 */
	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
    /**
     * Returns the drawable for the first matching category in the order word, excel, ppt, pdf,
     * txt, image, audio, video, otherwise the generic icon.
     */
    public static int getIconResource(String fileName) {
		int fileResId;
		if (endsWithAny(fileName, WORD_EXTENSIONS)) {
			fileResId = R.drawable.local_file_word_icon;
		} else if (endsWithAny(fileName, EXCEL_EXTENSIONS)) {
			fileResId = R.drawable.local_file_excel;
		} else if (endsWithAny(fileName, PPT_EXTENSIONS)) {
			fileResId = R.drawable.local_file_ppt;
		} else if (endsWithAny(fileName, PDF_EXTENSIONS)) {
			fileResId = R.drawable.local_file_pdf;
		} else if (endsWithAny(fileName, TXT_EXTENSIONS)) {
			fileResId = R.drawable.local_file_txt_file;
		} else if (endsWithAny(fileName, IMAGE_EXTENSIONS)) {
			fileResId = R.drawable.local_file_image_file;
		} else if (endsWithAny(fileName, AUDIO_EXTENSIONS)) {
			fileResId = R.drawable.local_file_music_file;
		} else if (endsWithAny(fileName, VIDEO_EXTENSIONS)) {
			fileResId = R.drawable.local_file_video_file;
		} else {
			fileResId = R.drawable.local_file_other;
		}
        return fileResId;
    }
	
    public int getIcon() {
        return getIconResource(fileName);
    }
	

	/**
	 * Returns true as soon as str ends with one of the endings; an empty array gives false, and a
	 * null str throws when endings is non-empty.
	 */
	public static boolean endsWithAny(String str, String[] endings) {
		for (String ending : endings) {
			if (str.endsWith(ending)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The extension is the text after the last dot, e.g. "report.pdf" gives "pdf", and a name
	 * without a dot passes the whole name; MimeTypeMap returns null for an extension it does not
	 * know.
	 */
	public static String getMimeType(String fileName){  
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());  
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
