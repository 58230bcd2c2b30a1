/*
 * Shows heart-rate records stored in Realm by calendar day and lets the user delete them one at a
 * time or all at once. initData opens the Realm instance, marks every day that has a record on the
 * calendar, wires the swipe menu and the listeners, and loads today's records. Each later date
 * selection or tap on tvToday calls queryRecords, which replaces historyResults and the adapter.
 * The swipe menu deletes one row of the current results, while the dialog deletes every
 * HeartRateEntity in the database, not only the selected day's. All of these calls use the same
 * realm on the main thread until onDestroy closes it.
 */
package com.talriza.nol.ywo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talriza.nol.ywo.adapter.HistoryAdapter;
import com.talriza.nol.ywo.bean.HeartRateEntity;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.haibin.calendarview.Calendar;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;

import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import layer.DialogLayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 历史记录
 */
public class HistoryActivity extends BaseActivity implements HistoryAdapter.ItemClickListener {

    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    public CalendarLayout calendarLayout;
    @BindView(R.id.tvCurrentDate)
    public TextView tvCurrentDate;
    @BindView(R.id.tvToday)
    public TextView tvToday;
    @BindView(R.id.rvContent)
    public SwipeRecyclerView rvContent;
    @BindView(R.id.lnEmpty)
    public LinearLayout lnEmpty;
    @BindView(R.id.ivDelete)
    public ImageView ivDelete;
    @BindView(R.id.tvClickMeasure)
    public TextView tvClickMeasure;

    /**
     * Opened in initData and closed in onDestroy; the result sets and the delete calls below all go
     * through this instance.
     */
    public Realm realm;
    /**
     * Result set of the last queryRecords call; the swipe menu deletes by adapter position from
     * this list, so the adapter must be built from this same result set.
     */
    public RealmResults<HeartRateEntity> historyResults;
    /**
     * Replaced on each query that returns rows; left as it is on an empty day, when the list is
     * hidden.
     */
    public HistoryAdapter adapter;
    /**
     * Set by a month change so the next date selection, which the month change itself triggers,
     * does not also call calendarLayout.shrink().
     */
    public boolean monthChanged;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        // The month is printed without padding here, for example 3 rather than 03, unlike the
        // padded date key used for queries.
        tvCurrentDate.setText(String.format("%s.%s", calendarView.getCurYear(), calendarView.getCurMonth()));
        rvContent.setSwipeMenuCreator(swipeMenuCreator);
        rvContent.setOnItemMenuClickListener(menuClickListener);
        rvContent.addItemDecoration(new SpacingDecoration());

        // Keyed by the Calendar's string form, so several records on the same day collapse into
        // one entry; createCalendarDay is called twice to build an equal key and value.
        Map<String, Calendar> dateList = new HashMap<>();
        for(HeartRateEntity heartRateEntity : realm.where(HeartRateEntity.class).findAll()) {
            if(heartRateEntity == null){
                continue;
            }
            // Each part is formatted on its own and parsed to an int, so "07" becomes 7, which is
            // the form Calendar's setters take.
            String year = TimeUtils.millis2String(heartRateEntity.getTime(), "yyyy");
            String month = TimeUtils.millis2String(heartRateEntity.getTime(), "MM");
            String day = TimeUtils.millis2String(heartRateEntity.getTime(), "dd");
            dateList.put(createCalendarDay(Integer.parseInt(year), Integer.parseInt(month),
                    Integer.parseInt(day)).toString(),
                    createCalendarDay(Integer.parseInt(year), Integer.parseInt(month),
                    Integer.parseInt(day)));
        }
        // Only days present in dateList carry a scheme mark; days with no records show none.
        calendarView.setSchemeDate(dateList);
        calendarView.setOnMonthChangeListener((year, month) -> {
            tvCurrentDate.setText(String.format("%s.%s", year, month));
            monthChanged = true;
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                if (!calendar.isCurrentDay()) {
                    tvToday.setVisibility(View.VISIBLE);
                } else {
                    tvToday.setVisibility(View.GONE);
                }
                // Month and day are padded to two digits, so month 3 and day 7 become "03" and
                // "07"; the result must match the stored date text exactly for equalTo to find
                // rows.
                String date = String.format("%s.%s.%s", calendar.getYear(),
                        String.format("%02d", calendar.getMonth()),
                        String.format("%02d", calendar.getDay()));
                queryRecords(date);
                // The flag is consumed on the first selection after a month change, so
                // calendarLayout.shrink() is skipped only that one time.
                if(monthChanged){
                    monthChanged = false;
                }else{
                    calendarLayout.shrink();
                }
                // The measure shortcut appears only when the selected day is today.
                tvClickMeasure.setVisibility(calendar.isCurrentDay() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
        // Initial load of today's records, done before the user makes any selection.
        String date = String.format("%s.%s.%s", calendarView.getCurYear(),
                String.format("%02d", calendarView.getCurMonth()),
                String.format("%02d", calendarView.getCurDay()));
        queryRecords(date);
    }

    /**
     * Builds a calendar day with a scheme of a single space, so that the day counts as marked when
     * it is passed to setSchemeDate.
     */
    public final Calendar createCalendarDay(int year, int month, int day) {
        Calendar calendarDay = new Calendar();
        calendarDay.setYear(year);
        calendarDay.setMonth(month);
        calendarDay.setDay(day);
        calendarDay.setScheme(" ");
        return calendarDay;
    }

    @OnClick({R.id.ivPageBack, R.id.ivDelete, R.id.tvToday, R.id.tvClickMeasure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.ivDelete:
                showDeleteDialog();
                break;
            case R.id.tvToday:
                // After scrolling back to today, today's records are queried directly here as
                // well.
                calendarView.scrollToCurrent();
                String date = String.format("%s.%s.%s", calendarView.getCurYear(),
                        String.format("%02d", calendarView.getCurMonth()),
                        String.format("%02d", calendarView.getCurDay()));
                queryRecords(date);
                break;
            case R.id.tvClickMeasure:
                // Returns RESULT_OK with no data to the activity that started this one for a
                // result, then closes this screen.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Sorts newest first by time. An empty result hides the list and makes ivDelete INVISIBLE,
     * which keeps its space in the layout while hiding it.
     */
    public final void queryRecords(String date) {
        RealmQuery<HeartRateEntity> query = realm.where(HeartRateEntity.class);
        query.sort("time", Sort.DESCENDING);
        query.equalTo("date", date);
        historyResults = query.findAll();
        if (historyResults.size() == 0) {
            lnEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            ivDelete.setVisibility(View.INVISIBLE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            lnEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
            // A fresh adapter for each non-empty query keeps adapter positions in line with
            // historyResults.
            adapter = new HistoryAdapter(this, historyResults, this);
            rvContent.setAdapter(adapter);
        }
    }

    public final void showDeleteDialog(){
        final DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_delete);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.onClickToDismiss(R.id.tvCancel);
        dialog.onClick(R.id.tvDelete, (layer, button) -> {
            // Queries every record rather than only the selected date; the delete runs inside
            // executeTransaction because Realm accepts writes only within a transaction.
            RealmResults<HeartRateEntity> allRecords = realm.where(HeartRateEntity.class).findAll();
            realm.executeTransaction(realm1 -> {
                allRecords.deleteAllFromRealm();
            });
            // historyResults is a live Realm result, so the adapter sees it empty after the
            // delete; the empty view is then shown explicitly.
            adapter.notifyDataSetChanged();
            lnEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            // All day marks are cleared because no records remain in the database.
            calendarView.clearSchemeDate();
            layer.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onItemClick(HeartRateEntity heartRateEntity) {
        // Skips the tap when a DetailActivity is already on top, so a double tap does not open two
        // detail screens.
        if (ActivityUtils.getTopActivity() instanceof DetailActivity) {
            return;
        }
        Intent intent = new Intent(this, DetailActivity.class);
        // The entity travels as an intent extra, so HeartRateEntity must be Parcelable or
        // Serializable for this putExtra call to compile.
        intent.putExtra("heartRateEntity", heartRateEntity);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed after the superclass teardown; result sets taken from this realm are invalid
        // afterwards.
        realm.close();
    }

    /**
     * 菜单项创建器，在Item要创建菜单的时候调用。
     */
    public SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        // 80dp is converted to pixels for the width of the delete button.
        int width = SizeUtils.dp2px(80.0F);

        // A transparent 10dp spacer that separates the row from the delete button.
        SwipeMenuItem blankItem = new SwipeMenuItem(HistoryActivity.this)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent))
                .setWidth(SizeUtils.dp2px(10.0F))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        
        SwipeMenuItem deleteItem = new SwipeMenuItem(HistoryActivity.this) // 各种文字和图标属性设置。
                .setBackgroundColor(getResources().getColor(R.color.bg_FF4000))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setText(R.string.delete)
                .setTextSize(20)
                .setTextColor(Color.WHITE)
                .setBackground(R.drawable.shape_bg_orange_corner);
        
        // The order of these calls sets the layout: the spacer first, then the delete button.
        swipeRightMenu.addMenuItem(blankItem);
        swipeRightMenu.addMenuItem(deleteItem);
    };

    /**
     * 菜单点击监听。
     */
    public OnItemMenuClickListener menuClickListener = (menuBridge, adapterPosition) -> {
        // Only the right-hand menu direction deletes; any other direction is ignored.
        if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
            // adapterPosition indexes historyResults directly, so the adapter must list the same
            // results in the same order; the row is deleted and the adapter notified inside the
            // same transaction.
            realm.executeTransaction(realm1 -> {
                historyResults.deleteFromRealm(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                // When the last row of the day is removed, the list is hidden and the selected day
                // loses its mark.
                if(adapter.getItemCount() == 0){
                    lnEmpty.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                    calendarView.removeSchemeDate(calendarView.getSelectedCalendar());
                }
            });
        }
    };

    public static class SpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adds 20dp below every item, including the last one.
            outRect.bottom = SizeUtils.dp2px(20.0F);
        }
    }
}
