/*
 * Holds one event's dashboard figures as a plain mutable object, with no checks, conversion or
 * derived values. Each private field has a getter that returns it and a setter that replaces it.
 * Most money and quantity figures are kept as the strings they were given. amountpaid and
 * pendingamount are floats, and eventstatus, recurring_type, totaltransaction and totalview are
 * ints. A field that was never set reads as null for strings and zero for numbers, so callers must
 * allow for those defaults.
 */
package com.renvidex.model.dashboard;

public class ManageEventModel {

    /**
     * Stored as a float, but its setter takes an int, which Java widens on assignment. A value set
     * through this class therefore never has a fractional part.
     */
    private float amountpaid;
    /**
     * The date fields keep the exact strings they were set with. Nothing here parses or checks
     * their format, and each stays null until set.
     */
    private String createddate;
    private String displaystatus;
    private String diytxn;
    private String eventId;
    private String eventenddate;
    private String eventname;
    private String eventstartdate;
    /**
     * Numeric status code held as an int. It reads 0 until set, and this class gives no meaning to
     * any particular value.
     */
    private int eventstatus;
    private String eventurl;
    /**
     * The fee, discount, tax and charge fields are strings. Callers must parse them before doing
     * arithmetic and must handle null when the setter was never called.
     */
    private String goevent_fee;
    private String goeventzdiscount;
    private String holdtransaction;
    private String marketing_charges;
    private String paybalamount;
    /**
     * A float like amountpaid, and likewise set only from an int.
     */
    private float pendingamount;
    private String pgfee;
    private int recurring_type;
    private String refundtransaction;
    private String selfdiscount;
    private String service_tax;
    private String sharedtxn;
    private String totalamount;
    private String totalholdamount;
    private String totalquantity;
    private String totalrefund;
    /**
     * These int counts default to 0, which cannot be told apart from an explicit zero.
     */
    private int totaltransaction;
    private int totalview;

    public float getAmountpaid() {
        return amountpaid;
    }

    public String getCreateddate() {
        return createddate;
    }

    public String getDisplaystatus() {
        return displaystatus;
    }

    public String getDiytxn() {
        return diytxn;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventenddate() {
        return eventenddate;
    }

    public String getEventname() {
        return eventname;
    }

    public String getEventstartdate() {
        return eventstartdate;
    }

    public int getEventstatus() {
        return eventstatus;
    }

    public String getEventurl() {
        return eventurl;
    }

    public String getGoevent_fee() {
        return goevent_fee;
    }

    public String getGoeventzdiscount() {
        return goeventzdiscount;
    }

    public String getHoldtransaction() {
        return holdtransaction;
    }

    public String getMarketing_charges() {
        return marketing_charges;
    }

    public String getPaybalamount() {
        return paybalamount;
    }

    public float getPendingamount() {
        return pendingamount;
    }

    public String getPgfee() {
        return pgfee;
    }

    public int getRecurring_type() {
        return recurring_type;
    }

    public String getRefundtransaction() {
        return refundtransaction;
    }

    public String getSelfdiscount() {
        return selfdiscount;
    }

    public String getService_tax() {
        return service_tax;
    }

    public String getSharedtxn() {
        return sharedtxn;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public String getTotalholdamount() {
        return totalholdamount;
    }

    public String getTotalquantity() {
        return totalquantity;
    }

    public String getTotalrefund() {
        return totalrefund;
    }

    public int getTotaltransaction() {
        return totaltransaction;
    }

    public int getTotalview() {
        return totalview;
    }

    /**
     * Java widens the int to float here. An int larger than 16,777,216 in magnitude may round to
     * the nearest float the type can hold, so getAmountpaid can return a slightly different whole
     * number.
     */
    public void setAmountpaid(int amountpaid) {
        this.amountpaid = amountpaid;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public void setDisplaystatus(String displaystatus) {
        this.displaystatus = displaystatus;
    }

    public void setDiytxn(String diytxn) {
        this.diytxn = diytxn;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventenddate(String eventenddate) {
        this.eventenddate = eventenddate;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public void setEventstartdate(String eventstartdate) {
        this.eventstartdate = eventstartdate;
    }

    public void setEventstatus(int eventstatus) {
        this.eventstatus = eventstatus;
    }

    public void setEventurl(String eventurl) {
        this.eventurl = eventurl;
    }

    public void setGoevent_fee(String goevent_fee) {
        this.goevent_fee = goevent_fee;
    }

    public void setGoeventzdiscount(String goeventzdiscount) {
        this.goeventzdiscount = goeventzdiscount;
    }

    public void setHoldtransaction(String holdtransaction) {
        this.holdtransaction = holdtransaction;
    }

    public void setMarketing_charges(String marketing_charges) {
        this.marketing_charges = marketing_charges;
    }

    public void setPaybalamount(String paybalamount) {
        this.paybalamount = paybalamount;
    }

    /**
     * Same int-to-float widening as setAmountpaid. For example, setPendingamount(250) makes
     * getPendingamount return 250.0f.
     */
    public void setPendingamount(int pendingamount) {
        this.pendingamount = pendingamount;
    }

    public void setPgfee(String pgfee) {
        this.pgfee = pgfee;
    }

    public void setRecurring_type(int recurring_type) {
        this.recurring_type = recurring_type;
    }

    public void setRefundtransaction(String refundtransaction) {
        this.refundtransaction = refundtransaction;
    }

    public void setSelfdiscount(String selfdiscount) {
        this.selfdiscount = selfdiscount;
    }

    public void setService_tax(String service_tax) {
        this.service_tax = service_tax;
    }

    public void setSharedtxn(String sharedtxn) {
        this.sharedtxn = sharedtxn;
    }

    /**
     * Stores the string as given. No total is computed from the fee, tax or quantity fields.
     */
    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public void setTotalholdamount(String totalholdamount) {
        this.totalholdamount = totalholdamount;
    }

    public void setTotalquantity(String totalquantity) {
        this.totalquantity = totalquantity;
    }

    public void setTotalrefund(String totalrefund) {
        this.totalrefund = totalrefund;
    }

    public void setTotaltransaction(int totaltransaction) {
        this.totaltransaction = totaltransaction;
    }

    public void setTotalview(int totalview) {
        this.totalview = totalview;
    }
}
