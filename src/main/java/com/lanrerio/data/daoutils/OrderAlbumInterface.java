/*
 * Saves an order album and fetches one by its album id.
 */
package com.lanrerio.data.daoutils;

import com.lanrerio.data.dao.OrderAlbum;

public interface OrderAlbumInterface {
        void setOrderAlbum(OrderAlbum orderAlbum);
        OrderAlbum getOrderAlbum(String albumId);
    }
