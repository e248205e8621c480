/*
 * Submits an order: the caller fills an OrderBody through its setters and passes it to the
 * constructor, and loadDataFromNetwork sends the body's getForm() result to the service's
 * postOrder call, returning an OrderInfoResponse. The request keeps a reference to the body, not a
 * copy. Setter calls made after construction but before the request runs still change what is
 * sent.
 */
package com.selviza.lanrerio.network.request.order;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.OrderInfoResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;
import com.selviza.lanrerio.network.request.BaseBody;

public class PostOrderRequest extends BaseRequest<OrderInfoResponse,UserInterface> {
    private OrderBody orderBody;

        public PostOrderRequest(OrderBody orderBody) {
        super(OrderInfoResponse.class, UserInterface.class);
        this.orderBody = orderBody;
    }

    @Override
    public OrderInfoResponse loadDataFromNetwork() throws Exception {
        // getForm() runs only here, not in the constructor, so a null body fails with a
        // NullPointerException at run time rather than at construction.
        return getService().postOrder(orderBody.getForm());
    }

    /**
     * Being a static nested class, it can be built on its own before the request exists. Every
     * field starts null and has only a setter, with no getter.
     */
    public static class OrderBody extends BaseBody {
        private String user_id;
        private String token;
        private String album_id;
        private String pay_type;
        private String a_id;
        private String album_num;
        private String c_id;
        private String package1;
        private String amount;
        private String money;


        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setAlbum_id(String album_id) {
            this.album_id = album_id;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setA_id(String a_id) {
            this.a_id = a_id;
        }


        public void setAlbum_num(String album_num) {
            this.album_num = album_num;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public void setPackage1(String package1) {
            this.package1 = package1;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setMoney(String money) {
            this.money = money;
        }

    }
}
