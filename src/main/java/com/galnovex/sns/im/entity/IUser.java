package com.galnovex.sns.im.entity;

public interface IUser {
}
