/*
 * Fragment panel for editing the cover title, the date text and whether both are shown. On init it
 * fills its widgets from Datastore.instance, and the date text starts at today's date. Only OK
 * writes the title, the date text and the checkbox back, then posts sticky TitleChangedEvent and
 * TextVisiblityEvent and returns to CoverController. The title field and the date picker take
 * turns: touching the title hides the picker, and tapping the date text shows it. Back returns
 * without saving anything.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.cover.text;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.common.utils.EditViewUtils;
import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.AlbumActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.cover.CoverController;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TextVisiblityEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TitleChangedEvent;
import com.lanrerio.xiangce.zdev.utils.InputUtils;
import com.lanrerio.xiangce.zdev.views.datepicker.DatePicker;
import com.lanrerio.xiangce.zdev.views.datepicker.Sound;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Locale;

public class CoverTextController extends BaseFragment implements View.OnClickListener{
    private View btBack;
    private EditText etTitle;
    private DatePicker datePicker;
    private TextView tvTime;
    private TextView tvTitleTip;
    private View btOk;
    private View btCheckBoxLayout;
    private CheckBox btCheckBox;

    /**
     * Set by casting the context in onAttach, so the host must be an AlbumActivity or attaching
     * throws ClassCastException.
     */
    private AlbumActivity main;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        main = (AlbumActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhaojunjie_album_cover_text_controller, container, false);
    }

    @Override
    protected void findViews() {
        // registerEvents and init rely on these fields, so this lookup must have run with the
        // layout view present before them.
        if (getView() != null) {
            btBack = getView().findViewById(R.id.btBack);
            etTitle = (EditText) getView().findViewById(R.id.etTitle);
            tvTime = (TextView) getView().findViewById(R.id.tvTime);
            btOk = getView().findViewById(R.id.btOk);
            tvTitleTip = (TextView) getView().findViewById(R.id.tvTitleTip);
            datePicker = (DatePicker) getView().findViewById(R.id.datePicker);
            btCheckBoxLayout = getView().findViewById(R.id.btCheckBoxLayout);
            btCheckBox = (CheckBox) getView().findViewById(R.id.btCheckBox);
        }
    }

    @Override
    protected void registerEvents() {
        btBack.setOnClickListener(this);
        btOk.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        btCheckBoxLayout.setOnClickListener(this);
        // Touching the title hides the date picker and opens the keyboard
        etTitle.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    datePicker.setVisibility(View.GONE);
                    EditViewUtils.setOpenInput(getActivity(), etTitle);
                    break;
                default:
                    break;
            }

            // Handing the event on to the EditText keeps its normal touch handling, such as focus
            // and cursor placement, and its result becomes the listener's return value.
            return etTitle.onTouchEvent(event);
        });
    }


    @Override
    protected void init() {
        // Passes the limit of 14 and a template with one %d slot to InputUtils, which ties etTitle
        // to the tip view.
        InputUtils.bindLengthTip(etTitle, tvTitleTip, 14, "您还可以输入%d个字符");

        btCheckBox.setChecked(Datastore.instance.isShowTitleAndTime);

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1: a month index of 2 is shown as 03.
        setTimeText(year, monthOfYear+1, dayOfMonth);

        etTitle.setText(Datastore.instance.title);
        // Moves the cursor to the end of a restored title so that typing appends to it.
        if(Datastore.instance.title != null) {
            etTitle.setSelection(etTitle.getText().length());
        }

        Sound sound = new Sound(getActivity());
        // Picker changes go straight to setTimeText, so tvTime shows the last picked date in the
        // same format as the initial one.
        datePicker.setOnDateChangedListener((view, year1, monthOfYear1, dayOfMonth1) -> {
            setTimeText(year1, monthOfYear1, dayOfMonth1);
        });
        datePicker
                .setSoundEffect(sound)
                .setTextColor(Color.BLACK)
                .setFlagTextColor(Color.BLACK)
                .setTextSize(25)
                .setFlagTextSize(15)
                .setSoundEffectsEnabled(true);


        // Posted to the view's message queue, so focus is requested after this setup step finishes
        // rather than during it.
        etTitle.post(etTitle::requestFocus);
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm;
        switch (v.getId()) {
            case R.id.btBack:
                ((AlbumActivity)getActivity()).setController(new CoverController());
                break;
            case R.id.btOk:
                imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the keyboard tied to etTitle's window before this panel is replaced.
                imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);

                String title = etTitle.getText().toString();
                // The date is saved as the displayed text, not as a date value, so later readers
                // get the formatted string.
                String time = tvTime.getText().toString();

                Datastore.instance.title = title;
                Datastore.instance.time = time;
                Datastore.instance.isShowTitleAndTime = btCheckBox.isChecked();

                // Both events are sticky, so views that register later still pick up the new title
                // and the new visibility.
                EventBus.getDefault().postSticky(new TitleChangedEvent());
                EventBus.getDefault().postSticky(new TextVisiblityEvent());

                main.setController(new CoverController());
                break;

            case R.id.tvTime:
                datePicker.setVisibility(View.VISIBLE);
                break;
            case R.id.btCheckBoxLayout:
                // The whole row is the tap target; toggling only flips the checkbox, and its state
                // is read on OK.
                btCheckBox.toggle();
                break;
        }
    }

    private void setTimeText(int year, int monthOfYear, int dayOfMonth) {
        // Month and day are zero-padded to two digits and separated by spaces, so month 3 and day
        // 7 appear as 03 07 after the year.
        tvTime.setText(String.format("%d %02d %02d", year, monthOfYear, dayOfMonth));
    }
}
