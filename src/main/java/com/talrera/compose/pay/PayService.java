package com.talrera.compose.pay;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PrepayResp;
import com.talrera.compose.bean.QueryOrderResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 充值接口
 */
public interface PayService {

    /**
     * 下单，参数为 PayReq 的字段
     */
    @FormUrlEncoded
    @POST("charge/userCharge/createOrderV2")
    Call<BaseEntity<PrepayResp>> createOrder(@FieldMap Map<String, String> params);

    /**
     * 查询订单，status 0 为未支付
     */
    @GET("charge/userCharge/queryOrder")
    Call<BaseEntity<QueryOrderResp>> queryOrder(@Query("orderId") String orderId);

    /**
     * 查询霸机订单，orderIds 以逗号分隔
     */
    @GET("charge/userCharge/checkHoldOrderV2")
    Call<BaseEntity<QueryOrderResp>> checkHoldOrderV2(@Query("orderIds") String orderIds);
}
