/*
 * Shows one point's detail card. newInstance stores the NequiPointDetail in the arguments Bundle.
 * onAttach binds the presenter and takes the host Context as NequiPointDetailCallbacks.
 * onViewCreated looks up the child views, then each onResume lets the presenter read the arguments
 * and call the setters back. The close icon asks the host to hide the card and unselect the
 * marker, and the presenter stays bound until onDestroy.
 */
package com.seldafen.plugins.maps.presentation.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.seldafen.MobileApp.R;
import com.seldafen.plugins.maps.entities.NequiPointDetail;

import app.toast.ToastHelper;

public class NequiPointDetailFragment extends Fragment implements NequiPointDetailContract.View {

    /**
     * Assigned in the constructor and never reassigned, so the null checks in onDestroy and
     * onResume always pass.
     */
    private NequiPointDetailContract.Presenter mPresenter;
    /**
     * The host activity, set in onAttach; used only by the close icon's listener.
     */
    private NequiPointDetailCallbacks mNequiPointDetailCallbacks;

    private CardView mCvPointDetail;
    private TextView mTvName;
    private TextView mTvAddress;
    private TextView mTvNeighborhood;
    private TextView mTvDistance;
    private RelativeLayout mRLShowList;
    private ImageView mIvClose;

    private Chip chipScheduleFlag;

    public NequiPointDetailFragment() {
        mPresenter = new NequiPointDetailFragmentPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container; the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_nequi_point_detail, container, false);
    }

    /**
     * The point travels as a Parcelable under NEQUI_POINT_DETAIL_ARGUMENT. The presenter reads it
     * back with the same key on each resume.
     */
    public static NequiPointDetailFragment newInstance(NequiPointDetail nequiPointDetail) {
        NequiPointDetailFragment nequiPointDetailFragment = new NequiPointDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(NequiPointDetailFragmentPresenter.NEQUI_POINT_DETAIL_ARGUMENT, nequiPointDetail);
        nequiPointDetailFragment.setArguments(bundle);
        return nequiPointDetailFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPresenter.bind(this);
        // The host Context must implement NequiPointDetailCallbacks, or this cast throws
        // ClassCastException during attach.
        mNequiPointDetailCallbacks = (NequiPointDetailCallbacks) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Clearing the presenter's view reference makes any later onViewResume call do
            // nothing.
            mPresenter.unBind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // onResume runs after onViewCreated, so the looked-up views exist when the presenter's
            // setters are called.
            mPresenter.onViewResume();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initComponents(view);
    }

    private void initComponents(View view) {
        instantiateViews(view);

        // Hides the card first, then asks the host to clear the marker selection.
        mIvClose.setOnClickListener(v -> {
            mNequiPointDetailCallbacks.hideDetailPoint();
            mNequiPointDetailCallbacks.unselectMarker();
        });
    }

    /**
     * Each setter checks its view for null, so a setter called before this lookup changes nothing.
     */
    private void instantiateViews(View view) {
        mCvPointDetail = view.findViewById(R.id.cv_point_detail);
        mTvName = view.findViewById(R.id.tv_name);
        mTvAddress = view.findViewById(R.id.tv_address);
        mTvNeighborhood = view.findViewById(R.id.tv_neighborhood);
        mIvClose = view.findViewById(R.id.iv_close);
        this.chipScheduleFlag = view.findViewById(R.id.chip_schedule_flag);
    }

    @Override
    public void setDetailAddress(String detailAddress) {
        if (mTvAddress != null) {
            mTvAddress.setText(detailAddress);
        }
    }

    @Override
    public void setDetailName(String detailName) {
        if (mTvName != null) {
            mTvName.setText(detailName);
        }
    }

    @Override
    public void setDetailNeighborhood(String detailNeighborhood) {
        if (mTvNeighborhood != null) {
            mTvNeighborhood.setText(detailNeighborhood);
        }
    }

    @Override
    public void setDetailPointDistance(String detailPointDistance) {
        if (mTvDistance != null) {
            mTvDistance.setText(detailPointDistance);
        }
    }

    @Override
    public void setDetailScheduleFlag(String scheduleFlag) {
        // Skips the update when called before the views are looked up.
        if (chipScheduleFlag != null) {
            // scheduleFlag must be non-null. An empty string hides the chip. The exact text
            // "Abierto" gets the positivo background and any other text gets the negativo
            // background, both with uva text. The chip then shows the text and is made visible
            // again.
            if(scheduleFlag.isEmpty()) {
                chipScheduleFlag.setVisibility(View.GONE);
            } else {
                if(scheduleFlag.equals("Abierto")) {
                    chipScheduleFlag.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.positivo)));
                    chipScheduleFlag.setTextColor(getResources().getColor(R.color.uva));
                } else {
                    chipScheduleFlag.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.negativo)));
                    chipScheduleFlag.setTextColor(getResources().getColor(R.color.uva));
                }
                chipScheduleFlag.setText(scheduleFlag);
                chipScheduleFlag.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showToast(String message) {
        // Displays the message as a danger toast using the fragment's current Context.
        ToastHelper.getInstance().showDangerToast(getContext(), message);
    }
}
