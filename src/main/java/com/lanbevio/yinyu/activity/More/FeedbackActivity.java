/*
 * Lets the member send a feedback text and lists the feedback they sent before. The member id and
 * fonts are read before the views are styled. Every onResume asks the service for the member's
 * suggestion list and shows the list and its heading only when it has entries. Submit trims the
 * text, posts it with the member id, and closes the screen on a Code of 0; the clear button only
 * empties the input.
 */
package com.lanbevio.yinyu.activity.More;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.FeedbackAdapter;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.SuggestionList;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.MyListView;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.tv_mySuggestion)
    TextView tv_mySuggestion;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.mlv)
    MyListView mlv;


    Typeface tf;


    /**
     * Read once from preferences before the views are set up, defaulting to 0, and sent as-is with
     * both requests.
     */
    private int memberId;

    /**
     * Rebuilt on every successful list fetch rather than updated in place.
     */
    private FeedbackAdapter feedbackAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_feedback);
        // Binds the annotated fields right after the layout is set, so the later hooks can use
        // them.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        tf = getLantingXihei();
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_mySuggestion.setTypeface(heiti);
        et_feedback.setTypeface(tf);

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume keeps the list current, and the progress dialog appears every
        // time the screen returns.
        getSuggestionList();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_clear})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                et_feedback.setText("");
                break;
            case R.id.tv_submit:
                addSuggestion();
                break;
            default:
                break;
        }
    }


    /**
     * Example: the input "  ok " is sent as "ok", while input of only spaces is stopped with a
     * prompt before any request.
     */
    private void addSuggestion() {
        String content = et_feedback.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入反馈内容");
            return;
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("content", content);
        String url = "http://appservice.example/AppService.svc/AddSuggestion";
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("提交失败,请重试");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Success closes the screen. Any other code, or a network error, keeps the typed
                // text so the user can submit again.
                if (response.Code == 0) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast("提交失败,请重试");
                }
            }
        });
    }

    private void getSuggestionList() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        String url = "http://appservice.example/AppService.svc/GetSuggestionList";
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<SuggestionList>() {

            @Override
            public void onError(Request request, Exception e) {
                // A failed fetch only hides the dialog and leaves the list as it was.
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SuggestionList response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // A non-zero Code changes nothing. With Code 0, an empty list hides both the
                // heading and the list, and a list with entries shows them through a new
                // FeedbackAdapter.
                if (response.Code == 0) {
                    if (response.List.size() > 0) {
                        tv_mySuggestion.setVisibility(View.VISIBLE);
                        mlv.setVisibility(View.VISIBLE);
                        feedbackAdapter = new FeedbackAdapter(mContext, response.List);
                        mlv.setAdapter(feedbackAdapter);
                    } else {
                        tv_mySuggestion.setVisibility(View.GONE);
                        mlv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

}
