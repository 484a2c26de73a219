/*
 * Shows the details of one joined order. newInstance stores the order bean in the arguments, and
 * initView reads it back. initView then picks a layout for the ViewStub, first by car type and
 * then by order type, and sets the title. After that, initOrder fills in whichever fields the
 * inflated layout actually contains. The layouts differ, so every view lookup is null-checked and
 * any missing view is skipped. Tapping the begin or end address row opens a map at that point when
 * its coordinates are non-zero.
 */
package com.beldetec.doafavour_helper.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.beldetec.doafavour_helper.FragmentInject;
import com.beldetec.doafavour_helper.BaseFragment;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.http.bean.order.GetJoinOrderListBean;
import com.beldetec.doafavour_helper.ui.location.MapLocActivity;
import com.beldetec.doafavour_helper.util.DateUtil;

@FragmentInject(contentViewId = R.layout.fragment_help_me)

public class HelpMeFragment extends BaseFragment {

    /**
     * Order bean read from the arguments in initView; when none was passed it stays null, initView
     * does nothing and getOrderId returns 0.
     */
    private GetJoinOrderListBean.OrderListInfoResultEntity data;
    /**
     * The stub can be inflated only once, since ViewStub.inflate removes it from its parent; each
     * path through initView calls inflate at most once.
     */
    private ViewStub odStub;

    /**
     * The bean is stored as a Serializable under "data", the same key initView reads back.
     */
    public static HelpMeFragment newInstance(GetJoinOrderListBean.OrderListInfoResultEntity bean) {
        Bundle args = new Bundle();
        HelpMeFragment fragment = new HelpMeFragment();
        args.putSerializable("data", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View fragmentRootView) {
        // Arguments come from newInstance; the cast requires the stored object to be this entity
        // type.
        data = (GetJoinOrderListBean.OrderListInfoResultEntity) getArguments().getSerializable("data");
        if (data != null) {
            odStub = fragmentRootView.findViewById(R.id.fragment_vs);
            // Car type 7 takes its own layout whatever the order type, and sets its title directly
            // rather than through stubView.
            if (data.getCarType() == 7) {
                odStub.setLayoutResource(R.layout.include_od_bkc_order_s);
                odStub.inflate();
                setTitle("帮开车");
            } else if (data.getCarType() == 0 || data.getCarType() == 1 || data.getCarType() == 2) {
                stubView(data.getOrderType());
                TextView endAddress_title = fragmentRootView.findViewById(R.id.endAddress_title);
                if (endAddress_title != null) {
                    endAddress_title.setText("指定门店");
                }
                View endTime_parent = fragmentRootView.findViewById(R.id.endTime_parent);
                if (endTime_parent != null) {
                    endTime_parent.setVisibility(View.GONE);
                }
            } else {
                // For any other car type only the order type decides; order types outside 0 to 5
                // leave the stub uninflated and the title unset.
                stubView(data.getOrderType());
            }
            // Runs after inflation so that the lookups below can find views that live inside the
            // stub's layout.
            initOrder();
        }
    }

    /**
     * Looks up every field any order layout might have; a field is filled only when the inflated
     * layout contains it, so adding a view with a matching id is enough to show it.
     */
    private void initOrder() {
        TextView beginAddress = fragmentRootView.findViewById(R.id.beginAddress);
        TextView beginName = fragmentRootView.findViewById(R.id.beginName);
        TextView beginPhone = fragmentRootView.findViewById(R.id.beginPhone);
        TextView beginTime = fragmentRootView.findViewById(R.id.beginTime);

        TextView endAddress = fragmentRootView.findViewById(R.id.endAddress);
        TextView endName = fragmentRootView.findViewById(R.id.endName);
        TextView endPhone = fragmentRootView.findViewById(R.id.endPhone);
        TextView endTime = fragmentRootView.findViewById(R.id.endTime);

        TextView isExpense = fragmentRootView.findViewById(R.id.isExpense);
        TextView payprice = fragmentRootView.findViewById(R.id.payprice);
        TextView amount = fragmentRootView.findViewById(R.id.amount);
        TextView remark = fragmentRootView.findViewById(R.id.remark);
        TextView description = fragmentRootView.findViewById(R.id.description);
        TextView num = fragmentRootView.findViewById(R.id.num);
        TextView payTime = fragmentRootView.findViewById(R.id.ctime);

        if (payTime != null) {
            payTime.setText(DateUtil.dfMonthTime(data.getPayTime()));
        }

        if (beginAddress != null) {
            beginAddress.setText(data.getBeginAddress());
        }

        if (beginName != null) {
            beginName.setText(data.getBeginName());
        }

        if (beginPhone != null) {
            beginPhone.setText(data.getBeginPhone());
        }

        if (beginTime != null) {
            // A time type of 0 shows a fixed "immediate" label instead of the stored time; any
            // other value shows getBeginTime as it is.
            if (data.getBeginTimeType() == 0) {
                beginTime.setText("立即");
            } else {
                beginTime.setText(data.getBeginTime());
            }
        }

        if (endAddress != null) {
            endAddress.setText(data.getEndAddress());
        }

        if (endName != null) {
            endName.setText(data.getEndName());
        }

        if (endPhone != null) {
            endPhone.setText(data.getEndPhone());
        }

        if (endTime != null) {
            if (data.getEndTimeType() == 0) {
                endTime.setText("立即");
            } else {
                endTime.setText(data.getEndTime());
            }
        }

        // An expense flag of 0 shows "no" and hides both pay-price rows; any other value shows
        // "yes" and the rows. The rows are toggled only when the isExpense and payprice views both
        // exist.
        if (isExpense != null) {
            isExpense.setText(data.getIsExpense() == 0 ? "否" : "是");

            if (payprice != null) {
                View payprice_p = fragmentRootView.findViewById(R.id.payprice_p);
                View payprice_l = fragmentRootView.findViewById(R.id.payprice_l);
                if (payprice_p != null && payprice_l != null) {
                    if (data.getIsExpense() == 0) {
                        payprice_p.setVisibility(View.GONE);
                        payprice_l.setVisibility(View.GONE);
                    } else {
                        payprice_p.setVisibility(View.VISIBLE);
                        payprice_l.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (payprice != null) {
            // String concatenation prints the value in its Java string form followed by the yuan
            // sign.
            payprice.setText(data.getPayprice() + "元");
        }

        if (amount != null) {
            amount.setText(data.getAmount() + "元");
        }

        if (remark != null) {
            remark.setText(data.getRemark());
        }

        if (description != null) {
            description.setText(data.getDescription());
        }

        if (num != null) {
            // String.valueOf is required because TextView.setText(int) would treat the number as a
            // string resource id.
            num.setText(String.valueOf(data.getNum()));
        }

        TextView carType = fragmentRootView.findViewById(R.id.carType);
        if (carType != null) {
            // The label comes from findType, and od_1/od_2 are hidden for the car types isSmall
            // accepts (3 and 6).
            carType.setText(findType(data.getCarType()));

            View od1 = fragmentRootView.findViewById(R.id.od_1);
            View od2 = fragmentRootView.findViewById(R.id.od_2);

            if (od1 != null && od2 != null) {
                if (isSmall(data.getCarType())) {
                    od1.setVisibility(View.GONE);
                    od2.setVisibility(View.GONE);
                } else {
                    od1.setVisibility(View.VISIBLE);
                    od2.setVisibility(View.VISIBLE);
                }
            }
        }


        View beginAddressL = fragmentRootView.findViewById(R.id.beginAddress_l);
        if (beginAddressL != null) {
            beginAddressL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A zero latitude or longitude counts as unknown, so a toast is shown instead
                    // of opening the map.
                    if (data.getBeginLat() != 0 && data.getBeginLng() != 0) {
                        MapLocActivity.start(getActivity(), data.getBeginLat(), data.getBeginLng());
                    } else {
                        toast("无法获取位置信息");
                    }
                }
            });
        }

        View endAddressL = fragmentRootView.findViewById(R.id.endAddress_l);
        if (endAddressL != null) {
            endAddressL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getEndLat() != 0 && data.getEndLng() != 0) {
                        MapLocActivity.start(getActivity(), data.getEndLat(), data.getEndLng());
                    } else {
                        toast("无法获取位置信息");
                    }
                }
            });
        }
    }

    /**
     * True only for car types 3 and 6; every other value, including out-of-range ones, returns
     * false.
     */
    private boolean isSmall(int carType) {
        switch (carType) {
            case 3:
            case 6:
                return true;
        }
        return false;
    }

    /**
     * Maps order types 0 to 5 to a layout and title; it does nothing when odStub is null or the
     * type is outside that range.
     */
    private void stubView(int type) {
        if (odStub != null) {
            switch (type) {
                case 0:
                    odStub.setLayoutResource(R.layout.include_od_bms_s);
                    odStub.inflate();
                    setTitle("帮忙送");
                    break;
                case 1:
                    odStub.setLayoutResource(R.layout.include_od_bkc_s);
                    odStub.inflate();

                    setTitle("帮开车");
                    break;
                case 2:
                    odStub.setLayoutResource(R.layout.include_od_bmm_s);
                    odStub.inflate();

                    setTitle("帮忙买");
                    break;
                case 3:
                    odStub.setLayoutResource(R.layout.include_od_bbw_s);
                    odStub.inflate();

                    setTitle("帮帮我");
                    break;
                case 4:
                    odStub.setLayoutResource(R.layout.include_od_bsk_s);
                    odStub.inflate();

                    setTitle("帮送客");
                    break;
                case 5:
                    odStub.setLayoutResource(R.layout.include_od_zrb_s);
                    odStub.inflate();

                    setTitle("众人帮");
                    break;
            }
        }
    }

    /**
     * Returns the label for car types 0 to 7 and an empty string for anything else.
     */
    private String findType(int carType) {
        String typeName = "";
        switch (carType) {
            case 0:
                typeName = "车辆维修";
                break;
            case 1:
                typeName = "车辆保养";
                break;
            case 2:
                typeName = "车辆美容";
                break;
            case 3:
                typeName = "代驾";
                break;
            case 4:
                typeName = "取车";
                break;
            case 5:
                typeName = "送车";
                break;
            case 6:
                typeName = "洗车";
                break;
            case 7:
                typeName = "其他";
                break;
        }
        return typeName;
    }

    /**
     * Looks up fragment_title in the root view on each call; does nothing if the layout has no
     * such view.
     */
    public void setTitle(String title) {
        TextView textView = fragmentRootView.findViewById(R.id.fragment_title);
        if (textView != null) {
            textView.setText(title);
        }
    }

    public int getOrderId() {
        // Returns 0 when no bean was supplied.
        return data == null ? 0 : data.getOrderId();
    }


}
