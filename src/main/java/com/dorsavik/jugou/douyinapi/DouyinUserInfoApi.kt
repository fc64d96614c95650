package com.dorsavik.jugou.douyinapi

/**
 * 抖音开放平台获取用户信息的接口：带 access_token 和 open_id，返回昵称、头像、union_id。
 */
class DouyinUserInfoApi {
    var host = "https://open.douyin.com"
    var api = "/oauth/userinfo/"
}
