/*
 * Flat data holder for one order's detail screen, filled from the server reply and read through
 * one getter and setter per field with no logic. The fields fall into three groups: the order
 * itself, its start and end points, each with name, phone, address, coordinates and a time, and
 * the ordering customer's profile with the two ratings. Codes such as orderType, carType, state
 * and the two time types are plain ints kept with no check of their range.
 */
package com.beldetec.doafavour_helper.http.bean.order;

/**
 * 订单详情：订单本身的字段（金额、数量为整数，与 GetJoinOrderListBean 一致；坐标为 float），下单客户的头像、昵称、联系电话、服务单数和星级，以及接手人给出的评价星级。
 */
public class GetOrderDetailBean {

    /**
     * Raw order kind; an unknown code passes through unchanged to whatever reads it.
     */
    private int orderType;
    private int carType;
    /**
     * Raw order state; an unset field reads as 0, which is not among the codes listed for list
     * rows in GetOrderListBean.
     */
    private int state;
    /**
     * Whole units only: an int cannot hold an amount such as 12.50, and an unset one reads as 0.
     */
    private int amount;
    /**
     * num and washHour are ints too and read as 0 when the reply omits them.
     */
    private int num;
    private int washHour;
    private String remark;
    private String description;
    private String beginName;
    private String beginPhone;
    private String beginAddress;
    /**
     * Coordinates are float: near a longitude of 100 a float steps by 2^-17, about 0.0000076
     * degrees or under a metre, so finer digits from the server are rounded away.
     */
    private float beginLat;
    private float beginLng;
    /**
     * The time type and the time string are separate fields; nothing here checks one against the
     * other.
     */
    private int beginTimeType;
    private String beginTime;
    /**
     * The end fields mirror the begin fields for the destination, with the same float limits on
     * its coordinates.
     */
    private String endName;
    private String endPhone;
    private String endAddress;
    private float endLat;
    private float endLng;
    private int endTimeType;
    private String endTime;
    /**
     * isExpense is an int flag and expensePrice a whole amount; nothing here ties the price to the
     * flag, so a price may be present while the flag is 0.
     */
    private int isExpense;
    private int expensePrice;
    private String headUrl;
    private String nickName;
    /**
     * Passed to BaseActivity.callPhone it is dialled as tel: followed by this string; a null gives
     * tel:null.
     */
    private String contact;
    /**
     * The customer's number of served orders, 0 when absent.
     */
    private int serverNum;
    /**
     * Both ratings are floats, so half stars such as 4.5 survive; an unset rating reads as 0.0.
     */
    private float userReview;
    private float handerReview;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getWashHour() {
        return washHour;
    }

    public void setWashHour(int washHour) {
        this.washHour = washHour;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBeginName() {
        return beginName;
    }

    public void setBeginName(String beginName) {
        this.beginName = beginName;
    }

    public String getBeginPhone() {
        return beginPhone;
    }

    public void setBeginPhone(String beginPhone) {
        this.beginPhone = beginPhone;
    }

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    public float getBeginLat() {
        return beginLat;
    }

    public void setBeginLat(float beginLat) {
        this.beginLat = beginLat;
    }

    public float getBeginLng() {
        return beginLng;
    }

    public void setBeginLng(float beginLng) {
        this.beginLng = beginLng;
    }

    public int getBeginTimeType() {
        return beginTimeType;
    }

    public void setBeginTimeType(int beginTimeType) {
        this.beginTimeType = beginTimeType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getEndPhone() {
        return endPhone;
    }

    public void setEndPhone(String endPhone) {
        this.endPhone = endPhone;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public float getEndLat() {
        return endLat;
    }

    public void setEndLat(float endLat) {
        this.endLat = endLat;
    }

    public float getEndLng() {
        return endLng;
    }

    public void setEndLng(float endLng) {
        this.endLng = endLng;
    }

    public int getEndTimeType() {
        return endTimeType;
    }

    public void setEndTimeType(int endTimeType) {
        this.endTimeType = endTimeType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsExpense() {
        return isExpense;
    }

    public void setIsExpense(int isExpense) {
        this.isExpense = isExpense;
    }

    public int getExpensePrice() {
        return expensePrice;
    }

    public void setExpensePrice(int expensePrice) {
        this.expensePrice = expensePrice;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getServerNum() {
        return serverNum;
    }

    public void setServerNum(int serverNum) {
        this.serverNum = serverNum;
    }

    public float getUserReview() {
        return userReview;
    }

    public void setUserReview(float userReview) {
        this.userReview = userReview;
    }

    public float getHanderReview() {
        return handerReview;
    }

    public void setHanderReview(float handerReview) {
        this.handerReview = handerReview;
    }
}
