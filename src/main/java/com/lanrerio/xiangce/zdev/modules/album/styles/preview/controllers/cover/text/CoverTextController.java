/*
 * Edits the title and date shown on the album cover. init limits the title length, sets the date
 * text to today and pre-fills the title from Datastore. It also wires a DatePicker whose changes
 * rewrite the date text. The picker appears when the date text is tapped and is hidden again when
 * the title field is touched. Only OK writes the title and date back to Datastore and posts a
 * sticky TitleChangedEvent; Back returns to CoverController without saving.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.cover.text;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.PreviewActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.cover.CoverController;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.events.TitleChangedEvent;
import com.lanrerio.xiangce.zdev.utils.InputUtils;
import com.lanrerio.xiangce.zdev.views.datepicker.DatePicker;
import com.lanrerio.xiangce.zdev.views.datepicker.Sound;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Locale;

/**
 * 编辑标题的页面
 */
public class CoverTextController extends BaseFragment implements View.OnClickListener {
    private PreviewActivity main;

    private View btBack;
    private EditText etTitle;
    private TextView tvTime;
    private View btOk;
    private DatePicker datePicker;
    private TextView tvTitleTip;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a PreviewActivity host and throws ClassCastException otherwise.
        this.main = (PreviewActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhaojunjie_album_cover_text_controller, container, false);
    }

    @Override
    protected void findViews() {
        if (getView() != null) {
            this.btBack = getView().findViewById(R.id.btBack);
            this.etTitle = (EditText) getView().findViewById(R.id.etTitle);
            this.tvTime = (TextView) getView().findViewById(R.id.tvTime);
            this.btOk = getView().findViewById(R.id.btOk);
            this.tvTitleTip = (TextView) getView().findViewById(R.id.tvTitleTip);
            this.datePicker = (DatePicker) getView().findViewById(R.id.datePicker);
        }
    }

    @Override
    protected void registerEvents() {
        // These listener calls dereference fields set in findViews, so they need the views to have
        // been found first.
        btBack.setOnClickListener(this);
        btOk.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        //点击标题的编辑框时隐藏日期控件
        etTitle.setOnTouchListener((view, event) -> {

            switch (event.getAction()) {
                // Only ACTION_DOWN hides the picker, so this happens once per touch gesture and
                // not on every move event.
                case MotionEvent.ACTION_DOWN:
                    datePicker.setVisibility(View.GONE);
                    break;
            }

            // Forwarding the event to etTitle.onTouchEvent keeps the normal edit-field behaviour,
            // such as focus and cursor placement, and reports whether the touch was consumed.
            return etTitle.onTouchEvent(event);
        });
    }

    @Override
    protected void init() {
        //最长输入11个字
        InputUtils.bindLengthTip(etTitle, tvTitleTip, 11, "您还可以输入%d个字");

        //当前日期
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so one is added before formatting; the picker listener
        // below passes its month value through unchanged.
        setTimeText(year, monthOfYear + 1, dayOfMonth);
        etTitle.setText(Datastore.instance.title);
        // Moves the cursor to the end of the pre-filled title so that typing appends to it.
        etTitle.setSelection(etTitle.getText().length());
        Sound sound = new Sound(getActivity());

        //日期选择器
        datePicker.setOnDateChangedListener((view, year12, monthOfYear1, dayOfMonth1) ->
                setTimeText(year12, monthOfYear1, dayOfMonth1));

        // The sound object built above is attached here, and the picker's number and label text
        // get their colours and sizes in one chained call.
        datePicker.setSoundEffect(sound)
                .setTextColor(Color.BLACK)
                .setFlagTextColor(Color.BLACK)
                .setTextSize(25.0F)
                .setFlagTextSize(15.0F)
                .setSoundEffectsEnabled(true);
        // requestFocus is queued with post, so it runs after this setup method returns rather than
        // in the middle of it.
        etTitle.post(etTitle::requestFocus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击返回，回到封面编辑控制器
            case R.id.btBack:
                ((PreviewActivity) getActivity()).setController(new CoverController());
                break;
            //点击完成，保存标题，然后返回到封面编辑控制器
            case R.id.btOk:
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard through the title field's window token before this
                // fragment is replaced.
                inputMethodManager.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);

                String title = etTitle.getText().toString();
                String time = tvTime.getText().toString();
                // An empty title keeps the previously stored title, so a cleared field never
                // blanks the cover title; the date text, by contrast, is stored unconditionally.
                if (!TextUtils.isEmpty(title)) {
                    Datastore.instance.title = title;
                }
                Datastore.instance.time = time;
                // Posted as a sticky event, so a subscriber that registers later still receives
                // the latest title change.
                EventBus.getDefault().postSticky(new TitleChangedEvent());
                main.setController(new CoverController());
                break;
            //点击时间框时显示日期选择控件
            case R.id.tvTime:
                datePicker.setVisibility(View.VISIBLE);
                break;
        }
    }

    //显示时间
    private void setTimeText(int year, int monthOfYear, int dayOfMonth) {
        // %02d pads the month and day to two digits, so month 3 and day 5 become 03 and 05; they
        // are joined to the year with dots.
        tvTime.setText(String.format("%d.%02d.%02d", year, monthOfYear, dayOfMonth));
    }
}
