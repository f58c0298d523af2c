/*
 * Feedback form: the user writes a message plus contact name, phone and email, and submits them
 * with the ticket from the intent. onCreate loads the layout and reads the ticket, then init finds
 * the views, sets the click listeners, and adds a text watcher that shows a live character count
 * and trims input past num. onClick finishes on back, and on submit checks for a ticket and four
 * non-empty fields before AddFeedbacks posts them. The JSON reply is parsed with Gson into
 * FeedBackCls, its message is shown and the activity finishes; on failure a network-error toast is
 * shown and the form stays open.
 */
package com.dratevik.qjsmart.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.FeedBackCls;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
* @description：意见反馈
*/
public class FeedBackActivity extends Activity implements View.OnClickListener
{
	/**
	 * Extra key written by onToFeedBack and read in onCreate.
	 */
	private static final String TICKET_KEY = "ticket";

	private Button bt_conmit;
	EditText  content; // 反馈内容
	/**
	 * Character limit the text watcher enforces on the message.
	 */
	int num  =200;
	TextView hasnum;
	private TextView hasnumTV;
	private EditText ed_linkman ,ed_phone,ed_email;

	private ImageView iv_back;

	/**
	 * null when the activity was opened without a ticket extra; submit treats that as not logged
	 * in.
	 */
	private String ticket;
	private Gson gson;

	public static void onToFeedBack(Context context, String ticket){
		Intent intent = new Intent(context, FeedBackActivity.class);
		intent.putExtra(TICKET_KEY,ticket);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);//加载xml
		StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.colorWhite));
		gson = new Gson();
		// Read before init so the click handler already sees it.
		ticket = getIntent().getStringExtra(TICKET_KEY);

		init();
	}

	private void init()
	{
		bt_conmit = (Button) findViewById(R.id.bt_conmit);
		bt_conmit.setOnClickListener(this);

		content  = (EditText) findViewById(R.id.ed_content);
        //反馈信息中的（联系人、电话、Email）
		ed_linkman = (EditText) findViewById(R.id.ed_linkman);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		ed_email = (EditText) findViewById(R.id.ed_email);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		iv_back.setOnClickListener(this);
		hasnumTV = (TextView) findViewById(R.id.tv_num);
		// The counter shows 0 until the first text change updates it.
		hasnumTV.setText("0");

		content.addTextChangedListener(new TextWatcher()
		{
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the latest text so afterTextChanged can compare its length with num.
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				/** 得到输入的字数*/
				int number = s.length();
				hasnumTV.setText(number+"");
				/** 得到光标开始和结束字符处的位置*/
				selectionStart = content.getSelectionStart();
				selectionEnd = content.getSelectionEnd();
				/** 判断num是否大于200个字*/
				if (temp.length() > FeedBackActivity.this.num) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionEnd;
					// setText runs this watcher again with the trimmed text, which is at the limit
					// and so is not trimmed again.
					content.setText(s);
					content.setSelection(tempSelection);
				}
			}
		});

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_back:        /** 返回*/
				 Intent intent = new Intent();
				 // Back returns RESULT_OK with an empty intent, the same result a successful
				 // submit returns.
				 setResult(RESULT_OK, intent);
				finish();
				break;
					case R.id.bt_conmit:      /** 提交*/
				// Without a ticket the user gets a login prompt before any field is checked.
				if (ticket == null){
					ToastUtil.showToast("请先登录");
					break;
				}
				// Only exactly empty fields are refused; text made only of spaces passes this
				// check.
				if("".equals(content.getText().toString()) || "".equals(ed_linkman.getText().toString()) || "".equals(ed_phone.getText().toString()) || "".equals(ed_email.getText().toString())){
					ToastUtil.showToast("请完整反馈内容及个人信息");
					break;
				}
				AddFeedbacks();
				break;
		}
	}

	/**
	 * Sends all values as query parameters on a POST, tagged with this activity, with NO_CACHE so
	 * the reply never comes from cache.
	 */
	private void AddFeedbacks() {
		// 用户输入需编码后再拼接到URL中
		OkHttpUtils.post("http://www.feedback-host.example/app-api/Api/Member/AddFeedbacks?ticket="+ticket+"&Message="+Uri.encode(content.getText().toString())+"&LinkPhone="+Uri.encode(ed_phone.getText().toString())+"&LinkMain="+Uri.encode(ed_linkman.getText().toString())+"&LinkEmail="+Uri.encode(ed_email.getText().toString()))
				.tag(this)
				.cacheMode(CacheMode.NO_CACHE)
				.execute(new StringCallback() {
			@Override
			public void onResponse(boolean isFromCache, String s, Request request,
								   @Nullable Response response) {
				LogUtil.i("tag",s);
				 // The reply is parsed into FeedBackCls and its msg is shown, after which the
				 // activity closes with RESULT_OK whatever that message says.
				 FeedBackCls feedBackCls =  gson.fromJson(s,FeedBackCls.class);
				ToastUtil.showToast(feedBackCls.getMsg());
				Intent  intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}

			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response,
								@Nullable Exception e) {
				// On failure the activity stays open with the typed input intact, so the user can
				// submit again.
				super.onError(isFromCache, call, response, e);
				ToastUtil.showToast(getString(R.string.net_error));
			}
		});
	}
}
