package com.galrovel.customized.data;

// 页面只声明了 User 类型的字段，没有读写任何成员，故为空类。
public class User {
}
