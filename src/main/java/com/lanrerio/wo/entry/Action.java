/*
 * Gathers action-name strings shared across screens as constants.
 */
package com.lanrerio.wo.entry;

public interface Action {
    /**选择风格修改之后的Action*/
    String ALBUM_CHANGED_FENGGE = "changed_fengge";
    /**选择版式修改之后的Action*/
    String ALBUM_CHANGED_BANSHI = "changed_banshi";
    /**关闭页面的Action*/
    String FINSH = "finsh";

}
