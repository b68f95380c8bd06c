package com.rallenor.club.app.goods.bean;

import io.tpf.game.client.msg.proto.Address;
import lombok.Data;

/**
 * <p>
 * 实物兑换记录
 */
@Data
public class ExchangeRecord {

    private String recordId;//兑换记录ID

    private String userId;//用户ID

    private String phone;//手机号

    private Address address;//收货地址

    private String goodsId;//商品ID

    private String goodsName;//商品名称

    private Integer goodsPrice;//单件商品价值

    /**
     * Primitive short, so an unset type or status reads as 0, never null, unlike the boxed fields
     * here.
     */
    private short goodsType;//商品类型

    private short status;//商品状态

    private String orderInfo;//订单详情

    private Integer number;//兑换数量

    private Long totalAmount;//兑换总值

    private Long createTime;//交易时间

    private Long deliveryTime;//发货时间

    private String operatorName;//处理人名称

}
