/*
 * Binds a list of address entries to rows of a recycler view. Each row is inflated from the
 * address item layout and filled by an AddressHolder. One shared click listener receives the entry
 * behind any row whose default, edit or delete button is tapped.
 */
package com.lanrerio.wo.address.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class AddressAdapter extends SimpleRecycleViewAdapter<AddressListResponse.Data, AddressHolder> {
    /**
     * This listener is passed to each row when the row is bound. Rows bound before it is set keep
     * a null listener until they are bound again.
     */
    private OnClickAddressListener onClickAddressListener;

    public AddressAdapter(Context context, List<AddressListResponse.Data> listData) {
        super(context, listData);
    }

    public void setOnClickAddressListener(OnClickAddressListener onClickAddressListener) {
        this.onClickAddressListener = onClickAddressListener;
    }

    @Override
    protected AddressHolder onCreateItemViewHolder(ViewGroup parent) {
        return new AddressHolder(inflater.inflate(R.layout.yb_wo_address_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(AddressHolder addressHolder, int position) {
        // The listener is handed over on every bind, so a recycled holder always reports its
        // current entry.
        addressHolder.initView(context, listData.get(position),onClickAddressListener);
    }

    /**
     * Each callback receives the entry of the row whose button was tapped.
     */
    public interface OnClickAddressListener {
        void onDefault(AddressListResponse.Data data);

        void onUpdate(AddressListResponse.Data data);

        void onDelete(AddressListResponse.Data data);
    }
}
