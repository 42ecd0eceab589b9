/*
 * Binds each auction item into a list cell: it sets price, bid count and title, then badges and a
 * status label chosen from the item's flags, and then the cover image. Each badge is hidden before
 * it may be shown again because holders are reused for other items. After setType(true), the image
 * box is resized to half the usable screen width, with a height taken from the size encoded in the
 * picture URL.
 */
package com.leo.auction.adapter.myadapter.home;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.http.Constants;
import com.leo.auction.utils.EmptyUtils;

import java.util.List;

public class HomeAdapter extends CommonAdapter<HomeModel.DataBean> {
    private List<HomeModel.DataBean> datas;
    public Context mContext;
    /**
     * False until setType is called, so cells keep the image size from their layout by default.
     */
    private boolean type=false;

    public HomeAdapter(Context context, int layoutId, List<HomeModel.DataBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.mContext=context;
    }

    @Override
    protected void convert(ViewHolder holder, HomeModel.DataBean s, int position) {


        holder.setText(R.id.item_first_money, s.getCurrentPrice());
        holder.setText(R.id.item_first_conut, String.valueOf(s.getBidNum()));
        holder.setText(R.id.item_first_name, s.getTitle());

        // These resets clear badges left visible by whichever item this recycled holder showed
        // before.
        holder.setVisible(R.id.item_first_one,false);
        holder.setVisible(R.id.item_first_two,false);
        holder.setVisible(R.id.item_first_third,false);
        holder.setVisible(R.id.item_first_four,false);
        holder.setVisible(R.id.item_first_status,false);
        holder.setVisible(R.id.item_first_ll,true);

        // This label shows only when the price string is exactly "0".
        holder.setVisible(R.id.item_first_tvqi,s.getCurrentPrice().equals("0"));

        holder.setVisible(R.id.item_first_chose,s.isChoice());



        // An exception here is printed and the remaining badge steps are skipped, but the image
        // code below still runs.
        try {

            //设置补贴状态
            holder.setVisible(R.id.item_first_rl,s.isSubsidyProduct());


            if (s.isSubsidyProduct()){
                holder.setRText(R.id.item_first_price,"补贴立减"+s.getSubsidyMoney()+"元");
            }


            if (s.isSubsidyProduct()){
                holder.setText(R.id.item_first_one, "百亿补贴");
                holder.setVisible(R.id.item_first_one,true);
            }

            // The free-return-shipping flag wins: when it is set, the plain refund and
            // free-shipping checks are skipped, so item_first_third stays hidden.
            if (s.isRefundFreightFlag()){//退货包邮
                holder.setText(R.id.item_first_two, "退货包邮");
                holder.setVisible(R.id.item_first_two,true);
            }else {
                if (s.isRefund()){
                    holder.setText(R.id.item_first_two, "包退");
                    holder.setVisible(R.id.item_first_two,true);
                }


                if (s.getDistributeType()==1){
                    holder.setVisible(R.id.item_first_third,true);//免邮
                    holder.setText(R.id.item_first_third, "包邮");
                }
            }




            if (s.isFakeCompensateFlag()){//假一赔三
                holder.setVisible(R.id.item_first_four,true);
                holder.setText(R.id.item_first_four, "假一赔三");
            }



            // Status 0 or 1 keeps the price row, and any other status swaps it for the status
            // label.
            if (s.getStatus()!=0&&s.getStatus()!=1){//状态不为0、1时显示状态标签
                holder.setVisible(R.id.item_first_status,true);
                holder.setVisible(R.id.item_first_ll,false);
            }


        }catch (Exception e){
            e.printStackTrace();
        }


        ImageView iv = holder.getConvertView().findViewById(R.id.item_first_img);

        if (type){
            String imgPathJiequ = "";

            double picWidth = 1;
            double picHeight =1;


            // The text after "?image=" (7 characters) is read as "width,height", so
            // "...?image=300,400" yields "300,400".
            if (s.getFirstPic()!=null && !s.getFirstPic().isEmpty()&& s.getFirstPic().contains("?image=")){

                String imgPath = s.getFirstPic();
                //截取"?image="后面的"宽,高"
                imgPathJiequ = imgPath.substring(imgPath.indexOf("?image=")+7);

            }

            if (!EmptyUtils.isEmpty(imgPathJiequ)){

                String[] imgPathSplit = imgPathJiequ.split(",");

                // Integers go into doubles so that the ratio below is a fractional division, not
                // an integer one.
                picWidth = Integer.valueOf(imgPathSplit[0]);

                picHeight = Integer.valueOf(imgPathSplit[1]);

            }

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;

            // Three dp_10 gaps flank two columns. For example, a 1080 px screen with 30 px gaps
            // gives 990, so the width is 495, and a 300x400 picture gives a height of 660. Without
            // size data the ratio stays 1, which gives a square.
            int mHomeWidth = screenWidth-((int)mContext.getResources().getDimension(R.dimen.dp_10)*3);

            int width=mHomeWidth/2;

            int height= (int) (width * (picHeight / picWidth));


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();

            layoutParams.width=width;
            layoutParams.height=height;

            iv.setLayoutParams(layoutParams);

            // The second call overrides the first, so the image is stretched to fill the computed
            // box.
            iv.setScaleType(ImageView.ScaleType.CENTER);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

        }


        String mPathImg;

        // The suffix depends on whether the URL carries size data.
        if (s.getFirstPic()!=null && !s.getFirstPic().isEmpty()&& s.getFirstPic().contains("?image=")){
            mPathImg = s.getFirstPic()+ Constants.Var.IMG_GUI;
        }else {
            mPathImg = s.getFirstPic()+ Constants.Var.IMG_GUI_W;
        }



        holder.setImageUrlLeftTopRightTopRadius(R.id.item_first_img,mPathImg , (int) mContext.getResources().getDimension(R.dimen.recyle_img_rudio));

    }

    //设置适配器的格式为大图模式
    public void setType(boolean isHead){
        this.type=isHead;

    }
}
