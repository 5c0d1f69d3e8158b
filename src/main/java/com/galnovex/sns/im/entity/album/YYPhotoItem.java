package com.galnovex.sns.im.entity.album;

public class YYPhotoItem {
}
