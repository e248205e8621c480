/*
 * Extends BaseResult with a single top-level album_id string.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

public class SaveResult extends BaseResult {

    /**
     * album_id: 操作的相册ID
     */

    public String album_id;
}
