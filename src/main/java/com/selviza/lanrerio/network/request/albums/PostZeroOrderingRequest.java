/*
 * Posts an order to the album service's postZeroPriceOrdeing and returns a BaseResponse. The
 * caller supplies a ZeroOrderingBody, built with the four-argument constructor or the empty one
 * plus setters, and loadDataFromNetwork sends its getForm() result.
 */
package com.selviza.lanrerio.network.request.albums;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.AlbumInterface;
import com.selviza.lanrerio.network.request.BaseBody;

public class PostZeroOrderingRequest extends BaseRequest<BaseResponse,AlbumInterface> {
    private ZeroOrderingBody zeroOrderingBody;

    public PostZeroOrderingRequest(ZeroOrderingBody zeroOrderingBody) {
        super(BaseResponse.class, AlbumInterface.class);
        this.zeroOrderingBody = zeroOrderingBody;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().postZeroPriceOrdeing(zeroOrderingBody.getForm());
    }


    public static class ZeroOrderingBody extends BaseBody{
        private String order_id;//订单号
        private String token;
        /**
         * Held as a String rather than a number, so no count check happens here.
         */
        private String album_num;//绘本数量
        private String user_id;

        /**
         * All four fields start null until set.
         */
        public ZeroOrderingBody() {
        }

        /**
         * The argument order is order_id, token, album_num, user_id, which differs from the
         * user-then-token order of the address requests.
         */
        public ZeroOrderingBody(String order_id, String token,String album_num, String user_id) {
            this.order_id = order_id;
            this.token = token;
            this.album_num = album_num;
            this.user_id = user_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setAlbum_num(String album_num) {
            this.album_num = album_num;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
