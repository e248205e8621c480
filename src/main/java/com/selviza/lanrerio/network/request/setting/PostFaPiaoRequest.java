/*
 * Posts a FaPiaoBody. The caller fills the body through its setters and hands it to the
 * constructor, and loadDataFromNetwork passes the body's getForm() result to the service's
 * postFapiao call, returning a plain BaseResponse. The body is held by reference, so setter calls
 * made before the request runs are included in what is sent.
 */
package com.selviza.lanrerio.network.request.setting;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;
import com.selviza.lanrerio.network.request.BaseBody;

public class PostFaPiaoRequest extends BaseRequest<BaseResponse,UserInterface>{
    private FaPiaoBody faPiaoBody;


    public PostFaPiaoRequest(FaPiaoBody faPiaoBody) {
        super(BaseResponse.class,UserInterface.class);
        this.faPiaoBody=faPiaoBody;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // getForm() is called only when the request runs, so a null body surfaces here as a
        // NullPointerException, not in the constructor.
        return getService().postFapiao(faPiaoBody.getForm());
    }

    /**
     * Static nested class with nine String fields, each null until its setter is called. There are
     * no getters.
     */
    public static class FaPiaoBody extends BaseBody{
        private  String user_id;
        private  String token;
        private  String a_id;
        private  String money;
        private  String  open_type;
        private  String  look_up;
        private  String  type;
        private  String  order_id;
        private  String  package1;
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setA_id(String a_id) {
            this.a_id = a_id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOpen_type(String open_type) {
            this.open_type = open_type;
        }

        public void setLook_up(String look_up) {
            this.look_up = look_up;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPackage1(String package1) {
            this.package1 = package1;
        }

    }
}
