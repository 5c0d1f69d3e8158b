/*
 * Holds one row of a file list: name, path, size, id and a checked flag, plus a description and
 * URL for files built from a YYFile record. The three constructors fill these from a cursor's
 * _data, _id and _size columns, from a YYFile, or from plain values. The static helpers pick a
 * drawable from a file name's extension and look up a MIME type from a file URL.
 */
package com.brarirex.im.sns.file;

import android.database.Cursor;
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

/**
 * @ClassName: FileItem
 * @Description: 文件列表项
 */
public class FileItem implements Serializable {

    private static final long serialVersionUID = 3900407973571119594L;

    private String name;
    private String description;
    private String path;
    private long size;
    private int id;
    private boolean isChecked;
    private String url;

    /**
     * Extension lists are matched with String.endsWith, case-sensitively, so each entry keeps its
     * leading dot and lower case; a name like REPORT.PDF matches none of them.
     */
    public static final String[] WORD_EXTENSIONS = {".docx", ".doc", ".wps"};

    public static final String[] EXCEL_EXTENSIONS = {".xlsx", ".xls"};

    public static final String[] PPT_EXTENSIONS = {".ppt", ".pptx"};

    public static final String[] PDF_EXTENSIONS = {".pdf"};

    public static final String[] TXT_EXTENSIONS = {".txt"};

    public static final String[] IMAGE_EXTENSIONS = {".bmp", ".jpg", ".jpeg", ".png", ".gif"};

    public static final String[] VIDEO_EXTENSIONS = {".avi", ".rmvb", ".rm", ".asf", ".divx", ".mpg", ".mpeg", ".mpe", ".wmv", ".mp4", ".mkv", ".vob"};

    /**
     * ".rm" and ".wmv" also appear in VIDEO_EXTENSIONS. Because iconForFileName checks audio
     * first, such names get the music icon.
     */
    public static final String[] AUDIO_EXTENSIONS = {".wav", ".mp3", ".aif", ".rm", ".wmv", ".mpg4"};


    /**
     * The name is the text after the last slash of _data; with no slash, lastIndexOf gives -1 and
     * the whole path is kept. The _data value must be non-null for the substring call.
     */
    public FileItem(Cursor cursor) {
        path = YMDbUtil.getString(cursor, "_data");
        name = path.substring(path.lastIndexOf("/") + 1, path.length());
        id = YMDbUtil.getInt(cursor, "_id");
        size = YMDbUtil.getLong(cursor, "_size");
        isChecked = false;
    }

    /**
     * The description is built as size/peer/date: bytes2kb of the size, then the queried user's
     * name, then the formatted message time. The raw peer id stands in for the name when no user
     * is found or the name is empty.
     */
    public FileItem(YYFile file) {
        id = file.getId();
        path = file.getFilePath();
        name = file.getFileName();
        size = file.getFileSize();

        String oppoName = "";
        YYUser oppoUser = YYIMChatManager.getInstance().queryUser(file.getOppoId());
        if (oppoUser != null) {
            oppoName = oppoUser.getName();
        }
        oppoName = TextUtils.isEmpty(oppoName) ? file.getOppoId() : oppoName;
        String date = TimeFormatUtils.formatMessageTime(file.getDate());
        description = FileUtils.bytes2kb(size) + "/" + oppoName + "/" + date;

        url = file.getFileUrl();
        isChecked = false;
    }

    /**
     * Leaves id at 0, description and url null, and isChecked false.
     */
    public FileItem(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * size is stored as a primitive, so setSize unboxes its argument, and a null Long throws
     * NullPointerException.
     */
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Derived from the current name on each call, so setName changes the icon.
     */
    public int getIconResId() {
        return iconForFileName(name);
    }

    /**
     * Lists are tried in a fixed order and the first hit wins. For example, clip.wmv matches
     * AUDIO_EXTENSIONS before VIDEO_EXTENSIONS and gets local_file_music_file, while an unmatched
     * name gets local_file_other.
     */
    public static int iconForFileName(String fileName) {
        if (endsWithAny(fileName, WORD_EXTENSIONS)) {
            return R.drawable.local_file_word_icon;
        } else if (endsWithAny(fileName, EXCEL_EXTENSIONS)) {
            return R.drawable.local_file_excel;
        } else if (endsWithAny(fileName, PPT_EXTENSIONS)) {
            return R.drawable.local_file_ppt;
        } else if (endsWithAny(fileName, PDF_EXTENSIONS)) {
            return R.drawable.local_file_pdf;
        } else if (endsWithAny(fileName, TXT_EXTENSIONS)) {
            return R.drawable.local_file_txt_file;
        } else if (endsWithAny(fileName, IMAGE_EXTENSIONS)) {
            return R.drawable.local_file_image_file;
        } else if (endsWithAny(fileName, AUDIO_EXTENSIONS)) {
            return R.drawable.local_file_music_file;
        } else if (endsWithAny(fileName, VIDEO_EXTENSIONS)) {
            return R.drawable.local_file_video_file;
        } else {
            return R.drawable.local_file_other;
        }
    }

    public static String getMimeType(String fileUrl) {

        // The extension is everything after the last dot, so report.final.pdf gives pdf; with no
        // dot, the whole string is looked up. An extension MimeTypeMap does not know yields null.
        String extension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1, fileUrl.length());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * Returns on the first matching suffix; an empty array gives false and a null string throws.
     */
    public static boolean endsWithAny(String s, String[] arr) {
        for (String extension : arr) {
            if (s.endsWith(extension))
                return true;
        }
        return false;
    }
}
