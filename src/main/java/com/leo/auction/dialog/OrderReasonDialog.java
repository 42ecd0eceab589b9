/*
 * Bottom sheet for choosing a refund or return reason from a fixed single-choice list. onCreate
 * binds views with ButterKnife, builds five reason entries whose first four texts depend on type,
 * checks the first one and stores its name in str, then shows them in a RecyclerView. Tapping a
 * row moves the check mark and str to that row. Confirm passes str to the DialogItemClickInterface
 * and dismisses, cancel only dismisses, and onDestroy releases the ButterKnife binding.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.order.OrderExpressModel;
import com.lxj.xpopup.core.BottomPopupView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderReasonDialog extends BottomPopupView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancel)
    RTextView cancel;
    @BindView(R.id.confim)
    RTextView confim;
    @BindView(R.id.dialog_reason_tv)
    TextView dialogReasonTv;



    public DialogItemClickInterface itemClickInterface;
    /**
     * Currently selected reason text, delivered on confirm. onCreate overwrites this initial value
     * with the first entry's name.
     */
    private String str="无理由退换货";
    private int index=0;
    private List<OrderExpressModel.DataBean> strs;
    private Context context;
    private Unbinder unbinder;
    /**
     * Chooses between the two reason sets: 0 gives one set, and every other value gives the other.
     * The last entry is the same in both.
     */
    private int type;



    public interface DialogItemClickInterface {
        void onClick(String str);
    }

    public OrderReasonDialog(@NonNull BaseActivity context,int type) {
        super(context);
        this.type=type;
        this.context=context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_reason;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to come before the adapter setup below, because recyclerView and the button
        // fields are only assigned by this call.
        unbinder = ButterKnife.bind(this);
        // The list is rebuilt on each onCreate, so the selection starts over with the first entry
        // checked.
        strs=new ArrayList<>();

        OrderExpressModel.DataBean dataBean1=new OrderExpressModel.DataBean();
        if(type==0){
            dataBean1.setName("拍错/多拍/不想要");
        }else{
            dataBean1.setName("无理由退换货");
        }
        // Keeping one entry checked from the start means confirm always delivers a reason, even if
        // the user taps no row.
        dataBean1.setCheck(true);
        // 默认选中项即为默认原因
        str=dataBean1.getName();
        strs.add(dataBean1);

        OrderExpressModel.DataBean dataBean2=new OrderExpressModel.DataBean();
        if(type==0){
            dataBean2.setName("协商一致退款");
        }else{
            dataBean2.setName("宝贝不满意");
        }
        dataBean2.setCheck(false);
        strs.add(dataBean2);

        OrderExpressModel.DataBean dataBean3=new OrderExpressModel.DataBean();
        if(type==0){
            dataBean3.setName("缺货");
        }else{
            dataBean3.setName("质量有问题");
        }
        dataBean3.setCheck(false);
        strs.add(dataBean3);

        OrderExpressModel.DataBean dataBean4=new OrderExpressModel.DataBean();
        if(type==0){
            dataBean4.setName("未按时间约定发货");
        }else{
            dataBean4.setName("客户不满意");
        }
        dataBean4.setCheck(false);
        strs.add(dataBean4);


        OrderExpressModel.DataBean dataBean6=new OrderExpressModel.DataBean();
        dataBean6.setName("其他原因");
        dataBean6.setCheck(false);
        strs.add(dataBean6);



        recyclerView.setLayoutManager(new LinearLayoutManager(context) );
        CommonAdapter<OrderExpressModel.DataBean> adapter=new CommonAdapter<OrderExpressModel.DataBean>(context,R.layout.dialog_item_reason,strs) {
            @Override
            protected void convert(ViewHolder holder, OrderExpressModel.DataBean s, int position) {
                holder.setText(R.id.dialog_reason_item_tv,s.getName());
                holder.setChecked(R.id.dialog_reason_item,s.isCheck());
                // The checkbox is left with no change listener and made non-clickable, so its
                // state comes only from the model's check flag, and row taps are handled by the
                // adapter's item click listener below.
                holder.setOnCheckedChangeListener(R.id.dialog_reason_item,null);
                CheckBox checkBox = holder.getView(R.id.dialog_reason_item);
                checkBox.setClickable(false);


            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single-choice rule: the tapped entry is checked and every other entry unchecked.
                // For example, tapping position 2 leaves only index 2 checked and sets str to its
                // name, and notifyDataSetChanged then redraws all rows from these flags.
                strs.get(position).setCheck(true);
                str=strs.get(position).getName();
                for(int i=0;i<strs.size();i++){
                    if(position!=i){
                        strs.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });




    }
    private void getStrsCheck(OrderExpressModel.DataBean dataBean){



    }
    /**
     * ButterKnife wires both ids to this handler during onCreate. If no interface is set, confirm
     * just dismisses.
     */
    @OnClick({R.id.cancel, R.id.confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confim:
                if(itemClickInterface!=null){
                    itemClickInterface.onClick(str);
                }
                dismiss();
                break;
        }
    }

    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }
    @Override
    public void onDestroy() {
        //ButterKnife
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
