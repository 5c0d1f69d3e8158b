package com.galnovex.sns.im.entity;

public abstract class BaseEntity {
}
