package com.dorsavik.jugou.douyinapi

/**
 * 抖音开放平台换取 access_token 的接口参数：授权码 code 换 access_token 和 open_id。
 * client_key / client_secret 是应用在抖音开放平台登记的，这个版本没有登记，留空。
 */
class DouyinAccessTokenApi {
    var host = "https://open.douyin.com"
    var api = "/oauth/access_token/"
    var code = ""
    var client_key = ""
    var client_secret = ""
    var grant_type = "authorization_code"
}
