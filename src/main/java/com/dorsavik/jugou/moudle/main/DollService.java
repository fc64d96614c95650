/*
 * Declares, as Retrofit annotations, the HTTP endpoints the client uses for the shop cart and
 * addresses, login and account settings, claw-machine rooms and games, prize pools, flip cards,
 * lucky bags, card packs, pop-ups, ads and event reporting. A caller gets an implementation from a
 * Retrofit instance and calls a method to obtain an unexecuted Call. It then runs that Call with
 * execute or enqueue, and the path in each annotation is resolved against that instance's base
 * URL. Most responses are parsed into a BaseEntity envelope around a typed payload; a few return a
 * bare bean or object instead. The interface holds no state and imposes no call order of its own.
 */
package com.dorsavik.jugou.moudle.main;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayConfigInfo;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.ActivitySignRewardInfo;
import com.dorsavik.jugou.bean.AdServiceInfo;
import com.dorsavik.jugou.bean.AddressInfo;
import com.dorsavik.jugou.bean.AppealEntity;
import com.dorsavik.jugou.bean.AudienceBaseInfo;
import com.dorsavik.jugou.bean.BaseBean;
import com.dorsavik.jugou.bean.CarAmount;
import com.dorsavik.jugou.bean.ConfirmOrderVo;
import com.dorsavik.jugou.bean.CouponBean;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.Distributor;
import com.dorsavik.jugou.bean.DollChipListInfo;
import com.dorsavik.jugou.bean.DollOrderInfoEntity;
import com.dorsavik.jugou.bean.DollToDollVo;
import com.dorsavik.jugou.bean.DollTypeInfo;
import com.dorsavik.jugou.bean.DollsCatchRecordEntity;
import com.dorsavik.jugou.bean.DollsDetailsEntity;
import com.dorsavik.jugou.bean.DollsManualPoolEntity;
import com.dorsavik.jugou.bean.DyGiftBaseInfo;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.FlipCardInfo;
import com.dorsavik.jugou.bean.FlipCardJCInfo;
import com.dorsavik.jugou.bean.FlipCardRecordInfo;
import com.dorsavik.jugou.bean.FreeRoomInfo;
import com.dorsavik.jugou.bean.GameRestoreMode;
import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.GiveUpKeepEntity;
import com.dorsavik.jugou.bean.HighlightEntity;
import com.dorsavik.jugou.bean.HoldMachineItemInfo;
import com.dorsavik.jugou.bean.HomeAcBase;
import com.dorsavik.jugou.bean.HomeBannerBase;
import com.dorsavik.jugou.bean.HomeBean;
import com.dorsavik.jugou.bean.HomeFloat;
import com.dorsavik.jugou.bean.HomeGoodsTypeBase;
import com.dorsavik.jugou.bean.HomeRecommendBase;
import com.dorsavik.jugou.bean.IPV6Info;
import com.dorsavik.jugou.bean.JackpotListBean;
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean;
import com.dorsavik.jugou.bean.JackpotPreviewShangBean;
import com.dorsavik.jugou.bean.LitterData;
import com.dorsavik.jugou.bean.LuckyBagInfoEntity;
import com.dorsavik.jugou.bean.LuckyBagRecordEntity;
import com.dorsavik.jugou.bean.MainActBaseInfo;
import com.dorsavik.jugou.bean.MainBaseDolls;
import com.dorsavik.jugou.bean.MainTopicBean;
import com.dorsavik.jugou.bean.MainWelfareInfo;
import com.dorsavik.jugou.bean.MainWrap;
import com.dorsavik.jugou.bean.MixDollDetail;
import com.dorsavik.jugou.bean.MyLeBiBean;
import com.dorsavik.jugou.bean.NewUserRegisterInfo;
import com.dorsavik.jugou.bean.NewUserSignBean;
import com.dorsavik.jugou.bean.NewUserSignReturnBean;
import com.dorsavik.jugou.bean.NextRoomInfo;
import com.dorsavik.jugou.bean.NoviceHoldMachine;
import com.dorsavik.jugou.bean.OpenPackCatalogVo;
import com.dorsavik.jugou.bean.OpenPackDiamondRecVo;
import com.dorsavik.jugou.bean.OpenPackExchangeRecVo;
import com.dorsavik.jugou.bean.OpenPackExchangeVo;
import com.dorsavik.jugou.bean.OpenPackIndexVo;
import com.dorsavik.jugou.bean.OpenPackOpenVo;
import com.dorsavik.jugou.bean.OpenPackTaskVo;
import com.dorsavik.jugou.bean.OpenPackUserVo;
import com.dorsavik.jugou.bean.OtherInfo;
import com.dorsavik.jugou.bean.PersonInfo;
import com.dorsavik.jugou.bean.PersonaAvatarEntity;
import com.dorsavik.jugou.bean.PlayTypeEntity;
import com.dorsavik.jugou.bean.QRCodeInfo;
import com.dorsavik.jugou.bean.QuickPayInfo;
import com.dorsavik.jugou.bean.RegisterChannelAward;
import com.dorsavik.jugou.bean.ResultInfo;
import com.dorsavik.jugou.bean.RoomChipInfo;
import com.dorsavik.jugou.bean.ShangChiGroupBean;
import com.dorsavik.jugou.bean.ShangRecordBean;
import com.dorsavik.jugou.bean.ShareSuccessInfo;
import com.dorsavik.jugou.bean.ShopCarListInfo;
import com.dorsavik.jugou.bean.SignEntity;
import com.dorsavik.jugou.bean.TopicListBean;
import com.dorsavik.jugou.bean.UserConversionInfo;
import com.dorsavik.jugou.bean.WaWaListBaseData;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.bean.WawaBannerBaseInfo;
import com.dorsavik.jugou.bean.WxFeedBackInfo;
import com.dorsavik.jugou.bean.ZzShangBean;
import com.dorsavik.jugou.bean.ZzShangRecommendBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DollService {

    /**
     * 获取所有购物车数据
     */
    @GET("car/list")
    Call<BaseEntity<ShopCarListInfo>> reqCarList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取失效的购物车数据
     */
    @GET("car/invalid/list")
    Call<BaseEntity<ShopCarListInfo>> reqCarInvalidList();

    /**
     * 获取所有商品的数据
     */
    @GET("home/productType")
    Call<BaseEntity<HomeGoodsTypeBase>> reqHomeGoodType();

    /**
     * 获取具体的某一个商品分类的数据
     */
    @GET("home/getProductList")
    Call<BaseEntity<MainWrap>> reqMainList(@Query("productTypeId") int productTypeId, @Query("index") int index,
                                           @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //首页右侧icon数据
    @GET("home/getActiveIconList")
    Call<BaseEntity<HomeAcBase>> reqHomeAc();

    //本周热抢
    @GET("home/recommend")
    Call<BaseEntity<HomeRecommendBase>> reqHomeRecommends();

    //home的轮播
    @GET("home/banner")
    Call<BaseEntity<HomeBannerBase>> reqHomeBanner();

    /**
     * 订单-确认订单
     */
    @GET("goodsOrder/confirmOrder")
    Call<BaseEntity<ConfirmOrderVo>> confirmOrder(@Query("type") int type, @Query("skuId") int skuId, @Query("num") int num,
                                                  @Query("price") String price);

    /**
     * 查询邀请榜
     * @param pageNo pageNo
     * @param pageSize pageSize
     */
    @GET("invite/rewardRecord")
    Call<BaseEntity<MainWrap>> reqTopList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 根据类型获取娃娃
     */
    @GET("show/home/dollList")
    Call<BaseEntity<MainBaseDolls>> getWaWaData(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                @Query("dollType") String dollType);

    /**
     * 查询编辑区地址
     */
    @GET("userController/getUserAddress")
    Call<BaseEntity<AddressInfo>> getAllAddress();

    /**
     * 直接购买收货地址浮层 获取默认地址
     */
    @GET("userController/getDefaultAddr")
    Call<BaseEntity<AddressInfo>> getDefaultAddress();

    /**
     * 修改地址
     *
     * @param id        id
     * @param phone     phone
     * @param addr      addr
     * @param toname    toname
     * @param provinceId    provinceId
     * @param city      city
     * @param area      area
     * @param areaId    areaId
     * @param town      town
     * @param isDefault isDefault
     */
    @GET("userController/updateUserAddress")
    Call<BaseEntity<JSONObject>> updateAddress(@Query("id") String id, @Query("phone") String phone, @Query("addr") String addr
            , @Query("toname") String toname, @Query("province") String provinceId, @Query("city") String city
            , @Query("area") String area, @Query("areaId") String areaId, @Query("town") String town, @Query("is_default") int isDefault);

    /**
     * 购物车更新
     */
    @GET("car/update")
    Call<BaseEntity<CarAmount>> updateCarCount(@Query("id") String id, @Query("num") int num, @Query("sku") String sku);

    /**
     * 购物车选中
     */
    @GET("car/selected")
    Call<BaseEntity<CarAmount>> selectedCarGoods(@Query("ids") String ids, @Query("allSelected") int allSelected, @Query("selected") int selected);

    /**
     * 购物车删除
     */
    @GET("car/del")
    Call<BaseEntity<CarAmount>> deleteCarGoods(@Query("ids") String ids, @Query("allSelected") int allSelected);

    /**
     * 删除编辑区地址
     *
     * @param id id
     */
    @GET("userController/delUserAddress")
    Call<BaseEntity<JSONObject>> deleteAddress(@Query("id") String id);

    /**
     * 删除失效的购物车
     */
    @GET("car/del/invalid/car")
    Call<BaseEntity<JSONObject>> deleteCarInvalidList();

    /**
     * Takes no arguments, so the request is just the path; the IPV6Info payload arrives inside the
     * same BaseEntity envelope as the neighbouring calls.
     */
    @GET("service/ip/ipv6")
    Call<BaseEntity<IPV6Info>> getIpv6();

    /**
     * 获取充值优惠券
     *
     * @return 优惠券列表
     */
    @GET("charge/coupon/chargeCoupon")
    Call<BaseEntity<CouponBean>> getUserCoupon();

    /**
     * Returns a bare BaseBean rather than a BaseEntity, so the response body is parsed directly
     * into that bean with no envelope around it. All seven parameters are strings, including key
     * and sign, which are sent as plain query values; any of them passed as null is dropped from
     * the URL instead of being sent empty.
     */
    @GET("client/activateuser/index")
    Call<BaseBean> activateUser(@Query("os") String os, @Query("imei") String imei, @Query("version") String version
            , @Query("downfrom") String downfrom, @Query("key") String key
            , @Query("sign") String sign, @Query("appname") String appname);

    // 获取分发地址
    @GET("distributor/api/queryV2")
    Call<BaseEntity<Distributor>> getDispatchAddress(@Query("appName") String appName, @Query("softId") String softId,
                                                     @Query("version") String version);

    // 更新金币
    @GET("charge/userCharge/myAmount")
    Call<BaseEntity<LitterData>> updateCoin();

    // 举报用户
    @GET("game/anchor/reportUser")
    Call<BaseEntity<JSONObject>> reportComment(@Query("reportedUserId") String reportedUserId, @Query("roomId") String roomId
            , @Query("content") String content, @Query("chatMessage") String chatMessage, @Query("msgId") String msgId);

    /**
     * The {appname} placeholder is filled from the argument and the android segment is fixed, so
     * each app name yields its own path. Retrofit URL-encodes the value by default and throws an
     * IllegalArgumentException for a null path argument rather than sending a request.
     */
    @GET("common/last_file_md5/{appname}/android")
    Call<BaseEntity<String>> reqMiniMd5(@Path("appname") String appname);

    // 活动签到
    @GET("activity/sign/activitySignReward")
    Call<BaseEntity<ActivitySignRewardInfo>> reqSignReward(@Query("signId") String signId);

    /**
     * Sends the phone number and an int under the query name type. The response is parsed straight
     * into Account, not into a BaseEntity, so callers read its fields without the envelope used
     * elsewhere.
     */
    @GET("user/sys/sendSmsCode")
    Call<Account> code(@Query("phone") String phone, @Query("type") int callType);

    /**
     * Sends the credentials as a POST body built from the map by the Retrofit converter, not as
     * query parameters, so they stay out of the URL. The parameter is declared as HashMap, so
     * callers must pass that class rather than any Map, unlike bindPhone below.
     */
    @POST("user/login/phoneLogin")
    Call<BaseEntity<Data>> phoneLogin(@Body HashMap<String, String> params);

    /**
     * Uses the same HashMap body convention as phoneLogin and yields the same Data payload, so
     * both login routes produce one result type.
     */
    @POST("user/login/thirdLogin")
    Call<BaseEntity<Data>> login(@Body HashMap<String, String> params);

    // 绑定手机号
    @POST("user/user/bindingPhone")
    Call<BaseEntity<Integer>> bindPhone(@Body Map<String, String> params);

    /**
     * The payload is a List<String>; Retrofit reads the full generic return type, so the converter
     * builds a list of strings inside the envelope rather than an untyped object.
     */
    @GET("loginController/api/regionTown")
    Call<BaseEntity<List<String>>> reqTownList(@Query("areaId") String areaId);

    /**
     * The Java parameter is called path but travels under the query name avatar. The change is
     * made through a GET request, and its result is the String payload of the envelope.
     */
    @GET("userController/modifyAvatar")
    Call<BaseEntity<String>> changeAvatar(@Query("avatar") String path);

    //获取公钥
    @GET("common/oaid_cert")
    Call<BaseEntity<String>> reqPem();

    /**
     * Takes no arguments and returns PersonaAvatarEntity inside the envelope.
     */
    @GET("userController/avatars")
    Call<BaseEntity<PersonaAvatarEntity>> reqAvatarList();

    /**
     * Shares the service/Ad/popUp path with reqAdService2, but this form omits dollId, so the
     * server receives only app, position, scene and roomId. position and scene are ints and always
     * sent, while a null app or roomId is left out.
     */
    @GET("service/Ad/popUp")
    Call<BaseEntity<AdServiceInfo>> reqAdService(@Query("app") String app, @Query("position") int position,
                                                 @Query("scene") int scene, @Query("roomId") String roomId);


    /**
     * Same path and payload as reqAdService plus a dollId query value. A null dollId makes the URL
     * identical to what reqAdService would send for the same other arguments.
     */
    @GET("service/Ad/popUp")
    Call<BaseEntity<AdServiceInfo>> reqAdService2(@Query("app") String app, @Query("position") int position,
                                                  @Query("scene") int scene, @Query("roomId") String roomId, @Query("dollId") String dollId);

    /**
     * Looks up by dollId alone and returns DollToDollVo. A null dollId drops the only query
     * parameter, so the request reaches the path with no query at all.
     */
    @GET("show/exchange/dollToDollList")
    Call<BaseEntity<DollToDollVo>> reqDollToDollList(@Query("dollId") String dollId);

    /**
     * Keyed only by dollId, like the lookups around it, and returns DollsDetailsEntity inside the
     * envelope.
     */
    @GET("show/room/dollInfo")
    Call<BaseEntity<DollsDetailsEntity>> reqDollsDetails(@Query("dollId") String dollId);

    /**
     * Reads order/order/scrapDolls into DollChipListInfo. reqRoomChipCount just below hits
     * order/order/dollScraps with the same dollId and reads RoomChipInfo, so the two are separate
     * paths with separate payload types.
     */
    @GET("order/order/scrapDolls")
    Call<BaseEntity<DollChipListInfo>> reqDollChipList(@Query("dollId") String dollId);

    // 查询娃娃碎片数量
    @GET("order/order/dollScraps")
    Call<BaseEntity<RoomChipInfo>> reqRoomChipCount(@Query("dollId") String dollId);

    // 检测
    @GET("game/game/checkResutCall")
    Call<BaseEntity<JSONObject>> reqGuySure(@Query("machineId") String machineId);

    /**
     * Keyed by roomId rather than dollId, unlike the doll lookups above, and returns
     * PlayTypeEntity.
     */
    @GET("show/play/playIntroduce")
    Call<BaseEntity<PlayTypeEntity>> reqPlayType(@Query("roomId") String roomId);

    //当前用户的信息
    @GET("userController/userInfo")
    Call<BaseEntity<PersonInfo>> reqUserInfo();

    /**
     * Finds an idle room from a dollId. jumpNextRoom and reqNewUserFreeRoom both call
     * show/room/idleRoom instead, the first with a roomId and the second with no query, and each
     * reads the response into a different bean.
     */
    @GET("show/room/idleRoomByDoll")
    Call<BaseEntity<WaWaListInfo>> reqIdleRoom(@Query("dollId") String dollId);

    // 房间列表
    @GET("show/room/list")
    Call<BaseEntity<WaWaListBaseData>> reqRoomList(@Query("start") int start, @Query("pageSize") int pageSize,
                                                   @Query("dollId") String dollId);

    /***
     * 根据房间id 查询可换的房间
     * @param roomId 房间id
     */
    @GET("show/room/idleRoom")
    Call<BaseEntity<NextRoomInfo>> jumpNextRoom(@Query("roomId") String roomId);

    /**
     * 空闲的自由玩娃娃
     */
    @GET("show/room/idleRoom")
    Call<BaseEntity<FreeRoomInfo>> reqNewUserFreeRoom();

    /**
     * 查询进入房间信息
     */
    @GET("show/room/enter")
    Call<BaseEntity<EnterRoomInfo>> reqEnterRoom(@Query("dollId") String dollId, @Query("roomId") String roomId);

    /**
     * 拍一拍
     */
    @GET("game/game/manualTradingCall")
    Call<BaseEntity<JSONObject>> reqmanualTradingCall(@Query("flow") String machineId);

    /**
     * 游戏结果
     */
    @GET("game/game/getGameResult")
    Call<BaseEntity<ResultInfo>> reqGameResult(@Query("flow") String machineId);

    // 查询游戏状态，用于恢复游戏
    @GET("game/game/gameState")
    Call<BaseEntity<GameRestoreMode>> reqGameRestore();

    /*用户退出游戏的接口*/
    @GET("show/room/out")
    Call<BaseEntity<JSONObject>> outRoom(@Query("roomId") String roomId, @Query("dollId") String dollId);

    /*发送日志的接口*/
    @GET("game/game/gameLog")
    Call<BaseEntity<JSONObject>> sendGameLog(@Query("flow") String machineId, @Query("logType") int logType, @Query("msg") String msg);

    /*存图片日志*/
    @GET("game/game/submitPicture")
    Call<BaseEntity<JSONObject>> reqSendGamePicture(@Query("flow") String machineId, @Query("picture") String url);

    // 放娃娃
    @GET("game/call/pullDoll")
    Call<BaseEntity<JSONObject>> reqPutDoll(@Query("dollId") String dollId, @Query("roomId") String roomId,
                                            @Query("callDollType") int callDollType);



    /*查询游戏界面的所有推荐信息*/
    @GET("show/home/icon")
    Call<BaseEntity<HomeBean>> reqHomeData(@Query("appname") String appname);

    /*获取弹窗列表*/
    @GET("show/popUp/windowList")
    Call<BaseEntity<MainActBaseInfo>> reqWindowList(@Query("lastTime") String lastTime);

    /*获取注册领取乐币的信息*/
    @GET("show/popUp/registerAward")
    Call<BaseEntity<NewUserRegisterInfo>> reqNewUserRegisterData();

    /**
     * Takes no arguments and returns only a generic JSONObject payload. It sits on the same
     * show/popUp path group as reqNewUserRegisterData, which reads registerAward.
     */
    @GET("show/popUp/closeRegisterAward")
    Call<BaseEntity<JSONObject>> closeRegisterAward();

    /**
     * Same no-argument shape as closeRegisterAward but for the regression pop-up, whose
     * regressionAward path getJiangli below requests with a welfareId.
     */
    @GET("show/popUp/closeRegressionAward")
    Call<BaseEntity<JSONObject>> closeRegressionAward();

    /**
     * Sends the welfareId to show/popUp/regressionAward and gets back only a JSONObject payload,
     * not a typed bean.
     */
    @GET("show/popUp/regressionAward")
    Call<BaseEntity<JSONObject>> getJiangli(@Query("welfareId") String welfareId);

    /**
     * Sends the machineId under the query name machineId and reads a GiveUpKeepEntity, unlike
     * several game calls above that pass their value under the name flow.
     */
    @GET("game/game/giveUp")
    Call<BaseEntity<GiveUpKeepEntity>> giveUp(@Query("machineId") String machineId);

    /**
     * The Java parameter event is sent under the query name rename, the same key that
     * reqLuckBagRecord and reqManualCatchList use, together with dollId.
     */
    @GET("show/manual/manualPool")
    Call<BaseEntity<DollsManualPoolEntity>> reqManualPool(@Query("rename") String event, @Query("dollId") String dollId);

    /*参与抽奖*/
    @GET("order/lottery/open")
    Call<BaseEntity<GameResultIq.ExtraDoll>> openLottery(@Query("dollId") String dollId);

    /**
     * Takes no paging arguments. reqManualCatchList returns the same DollsCatchRecordEntity type
     * but sends rename, dollId, machineId, pageNo and pageSize, so the two share a payload class
     * but not a path.
     */
    @GET("game/gameRecord/all/list")
    Call<BaseEntity<DollsCatchRecordEntity>> reqCatchRecords();

    /**
     * 查询直接收货订单
     */
    @GET("order/order/userCommodityRecord")
    Call<BaseEntity<DollOrderInfoEntity>> queryOrderInfo(@Query("orderId") String orderId);

    /**
     * 绑定订单手机号
     */
    @GET("order/bindOrderPhone")
    Call<BaseEntity<JSONObject>> reqBindOrderPhone(@Query("phone") String phone, @Query("sms") String sms);

    /**
     * 动态获取  金币
     */
    @GET("charge/userCharge/myAmount")
    Call<BaseEntity<MyLeBiBean.Data>> getMyLeBi();

    /**
     * Takes no arguments and returns HomeFloat from show/home/floatIcon, a separate path from the
     * homeTimeOutIcon one that reqTimeOutIcon reads.
     */
    @GET("show/home/floatIcon")
    Call<BaseEntity<HomeFloat>> reqFloat();

    // 首页限时图标
    @GET("show/home/homeTimeOutIcon")
    Call<BaseEntity<MainWelfareInfo>> reqTimeOutIcon();

    /**
     * 签到活动签到
     */
    @GET("activity/sign/activitySignReward")
    Call<BaseEntity<NewUserSignReturnBean>> getSign(@Query("signId") String signId);

    /**
     * 获取签到活动签到信息
     */
    @Deprecated
    @GET("activity/activitySign")
    Call<BaseEntity<NewUserSignBean>> getSignActData();

    /**
     * 获取签到活动签到信息
     */
    @GET("activity/sign/activitySign")
    Call<BaseEntity<SignEntity>> reqNewUserSign();

    /**
     * 合成碎片
     */
    @GET("order/order/mergeScrap")
    Call<BaseEntity<JSONObject>> mergeDollChip(@Query("dollId") String dollId);

    /**
     * homeType is passed as a String query value, so a null drops it from the URL and the server
     * gets the bare show/home/dollType path.
     */
    @GET("show/home/dollType")
    Call<BaseEntity<DollTypeInfo>> getDollCategory(@Query("homeType") String homeType);

    /**
     * 首页home 娃娃搜索
     */
    @GET("show/home/dollSearch")
    Call<BaseEntity<MainBaseDolls>> reqMainSearchList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                      @Query("condition") String condition);

    /**
     * 首页home 娃娃轮播
     */
    @GET("show/banner/list")
    Call<BaseEntity<WawaBannerBaseInfo>> getWawaBanner(@Query("position") String position);

    /**
     * 用户专题
     */
    @GET("show/thematic/userThematic")
    Call<BaseEntity<MainTopicBean>> getMainTopicData();

    /**
     * 新用户专题
     */
    @GET("show/thematic/newUserThematic")
    Call<BaseEntity<MainTopicBean>> reqNewUserSpecialTopic();

    /**
     * 专题娃娃列表
     */
    @GET("show/thematic/thematicDollList")
    Call<BaseEntity<TopicListBean>> getTopicList(@Query("thematicId") String thematicId, @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize);

    // 分享成功通知
    @GET("activity/share/shareSuccess")
    Call<BaseEntity<ShareSuccessInfo>> notifyServerShared(@QueryMap Map<String, Object> params);

    // 获取开关配置
    @GET("user/user/control")
    Call<BaseEntity<Data.SwitchData>> reqSwitchData();

    // 查询发言条件
    @GET("user/user/speakCondition")
    Call<BaseEntity<JSONObject>> reqSpeakCondition();

    // 查询用户禁言状态
    @GET("game/anchor/queryMutedState")
    Call<BaseEntity<OtherInfo>> reqPeopleMute(@Query("destUser") String destUser);

    // 禁言用户
    @GET("game/anchor/muted")
    Call<BaseEntity<JSONObject>> reqMuteUser(@Query("username") String username, @Query("destUser") String destUser,
                                             @Query("type") int type, @Query("roomId") String roomId,
                                             @Query("duration") long duration);

    // 退出登录
    @GET("user/login/outLogin")
    Call<BaseEntity<JSONObject>> logout(@Query("userId") String userId);

    // 注销登录
    @GET("user/user/logout")
    Call<BaseEntity<JSONObject>> logoff(@Query("userId") String userId);

    // 获取第三方引流礼包数据
    @GET("activity/thirdDrainage/dyGet")
    Call<BaseEntity<DyGiftBaseInfo>> reqDyGiftData();

    // 查询赏池
    @GET("show/room/lotteryPool")
    Call<BaseEntity<JackpotPreviewDetailBean>> reqShangChi(@Query("dollId") String dollId);

    // 查询赏池分组
    @GET("show/room/lotteryPoolV2")
    Call<BaseEntity<ShangChiGroupBean>> reqShangChiV2(@Query("machineId") String machineId, @Query("rename") String renameId);

    // 抽赏记录
    @GET("order/lottery/record")
    Call<BaseEntity<ShangRecordBean>> reqShangRecord(@Query("dollId") String dollId, @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize);

    // 抽赏房间列表
    @GET("show/lottery/roomList")
    Call<BaseEntity<JackpotListBean>> reqJackpotList(@Query("lotteryTheme") String lotteryTheme, @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize);

    // 抽赏推荐
    @GET("show/lottery/recommend")
    Call<BaseEntity<ZzShangRecommendBean>> reqJpRecommendData(@Query("roomId") String roomId);

    // 抽赏编号列表
    @GET("show/lottery/themeNumList")
    Call<BaseEntity<JackpotPreviewShangBean>> reqJpShangData(@Query("lotteryId") String lotteryId, @Query("type") int type);

    // 抽赏主题列表
    @GET("show/lottery/themeList")
    Call<BaseEntity<ZzShangBean>> reqZsMainList(@Query("themeType") String themeType, @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize);

    // 房间高光
    @GET("show/room/highlight")
    Call<BaseEntity<HighlightEntity>> reqRoomHighlight(@Query("machineId") String machineId, @Query("pageNo") int page, @Query("pageSize") int pageSize);

    // 我的高光
    @GET("show/room/myHighlight")
    Call<BaseEntity<HighlightEntity>> reqMyHighlight(@Query("pageNo") int page, @Query("pageSize") int pageSize);

    // 删除我的高光
    @GET("show/room/delHighlight")
    Call<BaseEntity<JSONObject>> reqDelHighlight(@Query("id") String id);

    //查询翻牌明细
    @GET("show/room/flipCardGoodsSummary")
    Call<BaseEntity<FlipCardInfo>> reqFlipCardData(@Query("roomId") String roomId,
                                                   @Query("dollId") String dollId);

    //查询翻牌奖池
    @GET("show/room/flipCardPool")
    Call<BaseEntity<FlipCardJCInfo>> reqFlipCardJiangChi(@Query("dollId") String dollId);


    //翻牌记录
    @GET("show/room/flipCardHistory")
    Call<BaseEntity<FlipCardRecordInfo>> reqFlipCardRecord(@Query("dollId") String dollId,
                                                           @Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize);


    //翻牌
    @GET("game/game/openFlipCard")
    Call<BaseEntity<FlipCardJCInfo>> reqOpenFlipCard(@Query("dollId") String dollId,
                                                     @Query("selBoxes") String selBoxes,
                                                     @Query("autoFlip") int autoFlip);

    //获取微信腾讯页面的错误
    @GET("charge/userCharge/payFeedbackError")
    Call<BaseEntity<WxFeedBackInfo>> reqPayWxError(@Query("orderId") String orderId);

    // 混合娃娃详情
    @GET("show/room/mixDollInfo")
    Call<BaseEntity<MixDollDetail.Data>> reqMixDollDetails(@Query("dollId") String dollId);

    // 用户选择混合娃娃
    @GET("order/order/userChooseMixDoll")
    Call<BaseEntity<JSONObject>> reqUserChooseMixDoll(@Query("catchId") String catchId, @Query("chooseId") String chooseId);

    //上报统计数据
    @GET("service/dotStatistics/report")
    Call<BaseEntity<JSONObject>> reportEvent(@Query("app") String app
            , @Query("username") String username, @Query("typeEvent") String typeEvent, @Query("appname") String appname);

    /**
     * 幸运袋详情
     */
    @GET("show/room/luckyBagInfo")
    Call<BaseEntity<LuckyBagInfoEntity>> reqLuckBagDetails(@Query("roomId") String roomId,@Query("dollId") String dollId,@Query("machineId") String machineId);

    //补开翻牌
    @GET("game/game/openRepairFlip")
    Call<BaseEntity<FlipCardJCInfo>> reqOpenBagFlip(@Query("orderId") String dollId);


    //上报日志
    @GET("log/index")
    Call<JSONObject> reportLog(@Query("user_id") String user, @Query("app") String app, @Query("os") String os, @Query("fileid") String fileid);



    //提交申诉
    @GET("game/gameRecord/appeal")
    Call<BaseEntity> sendAppeal(@Query("gameId") String gameId, @Query("desc") String desc , @Query("reasonId") String reasonId);

    //查询申诉信息
    @GET("game/gameRecord/appealInfo")
    Call<BaseEntity<AppealEntity>> reqAppleal(@Query("gameId") String gameId);

    //查询幸运袋记录
    @GET("game/gameRecord/luckyBag")
    Call<BaseEntity<LuckyBagRecordEntity>> reqLuckBagRecord(@Query("rename") String reName,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize);

    //查询手动操作记录
    @GET("show/manual/manualCatchList")
    Call<BaseEntity<DollsCatchRecordEntity>> reqManualCatchList(@Query("rename") String reName,
                                                                @Query("dollId") String dollId,
                                                                @Query("machineId") String machineId,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize);

    //获取观众列表
    @GET("show/room/audienceList")
    Call<BaseEntity<AudienceBaseInfo>> reqAudienceList(@Query("roomId") String roomId);

    //提交奖励数字
    @GET("game/game/submitRewardNum")
    Call<BaseEntity<JSONObject>> reqSendNumber(@Query("machineId") String machineId,@Query("number") String number);

    /**
     * POSTs the map as a request body through the converter, like bindPhone, and is declared with
     * Map so any Map implementation can be passed; only a JSONObject payload comes back.
     */
    @POST("user/user/modifyThirdNickAvatar")
    Call<BaseEntity<JSONObject>> reqModifyThirdNickAvatar(@Body Map<String,String> params);

    // 我的邀请二维码
    @GET("user/invite/myInvite")
    Call<BaseEntity<QRCodeInfo>> reqQRCode(@Query("fromType") String fromType);

    /**
     * The activity/openPack calls from here on share one path prefix; this one takes no arguments
     * and returns OpenPackIndexVo.
     */
    @GET("activity/openPack/index")
    Call<BaseEntity<OpenPackIndexVo>> reqCardMain();

    /**
     * No arguments; returns OpenPackCatalogVo from the catalog path in the same openPack group.
     */
    @GET("activity/openPack/catalog")
    Call<BaseEntity<OpenPackCatalogVo>> reqCollectionList();

    // 领取卡包
    @GET("activity/openPack/receivePack")
    Call<BaseEntity<LitterData>> reqReceivePack(@Query("seriesId") String seriesId);

    // 查看卡片
    @GET("activity/openPack/lookCard")
    Call<BaseEntity<JSONObject>> reqLookCard(@Query("userCardId") String userCardId);

    /**
     * No arguments; reads OpenPackUserVo from activity/openPack/userInfo.
     */
    @GET("activity/openPack/userInfo")
    Call<BaseEntity<OpenPackUserVo>> reqCardUserInfo();

    /**
     * No arguments; reads OpenPackTaskVo. reqTaskFinish below sends a userTaskId as a long, which
     * is always included in the query because it is primitive.
     */
    @GET("activity/openPack/taskList")
    Call<BaseEntity<OpenPackTaskVo>> reqCardTaskList();

    //完成任务
    @GET("activity/openPack/taskReward")
    Call<BaseEntity<LitterData>> reqTaskFinish(@Query("userTaskId") long userTaskId);

    //开卡包
    @GET("activity/openPack/open")
    Call<BaseEntity<OpenPackOpenVo>> reqOpen(@Query("seriesId") String seriesId);

    //兑换列表
    @GET("activity/openPack/exchangeList")
    Call<BaseEntity<OpenPackExchangeVo>> reqExchangeList();

    //钻石记录
    @GET("activity/openPack/diamondRec")
    Call<BaseEntity<OpenPackDiamondRecVo>> reqDiamondRec(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //兑换记录
    @GET("activity/openPack/exchangeRec")
    Call<BaseEntity<OpenPackExchangeRecVo>> reqExchangeRec(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //卡包兑换
    @GET("activity/openPack/exchange")
    Call<BaseEntity<Map<String,String>>> reqExchange(@Query("num") int num, @Query("goodsId") String goodsId, @Query("type") int type);

    //历史日志
    @GET("game/game/holdMachineLog")
    Call<BaseEntity<Data>> sendHoldMachineLog(@Query("flow") String flow, @Query("logList") String logList);

    //获取渠道激活奖励
    @GET("charge/userCharge/regAwardInfo")
    Call<BaseEntity<RegisterChannelAward>> reqRegisterChannelAward();

    /**
     * Reads charge/purchaseItem/smallHoldMachineItem into NoviceHoldMachine. This is a separate
     * path and bean from requestHoldMachineItem, which reads holdMachineItem into
     * HoldMachineItemInfo.
     */
    @GET("charge/purchaseItem/smallHoldMachineItem")
    Call<BaseEntity<NoviceHoldMachine>> reqSmallBaji();

    /**
     * The PayConfigInfo payload comes from the same com.talrera.compose.bean package as
     * BaseEntity, while the other bean payloads come from com.dorsavik.jugou.bean.
     */
    @GET("charge/userCharge/wechatConfig")
    Call<BaseEntity<PayConfigInfo>> reqWechatConfig();


    /**
     * The int arguments event and pageId go out under the query names type and id, and as
     * primitives they are always present; only username can be dropped, when null. The envelope
     * carries a String payload.
     */
    @GET("client/dot")
    Call<BaseEntity<String>> reqEventTrack(@Query("type") int event, @Query("id") int pageId, @Query("username") String username);

    // 获取用户转化信息
    @GET("activity/task/conversionIn")
    Call<BaseEntity<UserConversionInfo>> reqUserConversion();

    //霸机道具
    @GET("charge/purchaseItem/holdMachineItem")
    Call<BaseEntity<HoldMachineItemInfo>> requestHoldMachineItem();

    //快捷购买道具
    @GET("charge/purchaseItem/fastPurchaseItem")
    Call<BaseEntity<QuickPayInfo>> requestNewUserCharge(@Query("type") int type);

}
