/*
 * Binds content preview rows, each with a 16:9 thumbnail, tag, title, address, details and
 * distance from the user, and asks for more rows as the user scrolls. Construction starts an
 * asynchronous request for recommended categories, which turn keywords into tag text once they
 * arrive. initialize replaces the rows and records the page size, the total limit and the current
 * location; addList appends another page. Each bind stores the row position in its holder, so the
 * single click listener on a recycled view reports whichever item that view shows. Video entries
 * and other entries fill the text fields differently.
 */
package kr.co.velvavo.catchmetv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.request.RecommandCategoryRequest;
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater;
import kr.co.velvavo.catchmetv.common.CommonLibGPS;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class ContentsPreviewListAdapter extends BaseAdapter {
    public interface ContentsPreviewListAdapterListener {
        void onItemClick(ContentsListInfo info);
        void onScrollLastPosition();
    }
    private final Context mContext;
    private ContentsPreviewListAdapterListener mContentsPreviewListAdapterListener;
    private LatLng mCurrentLatLng;
    /**
     * Rows added per page; this sets where in the latest page the next-page request fires.
     */
    private int mListRequestCount;
    /**
     * Total row limit; -1, the default of the two-argument initialize, means the limit is read
     * from each bound item instead.
     */
    private int mListMaxCount;
    private final List<ContentsListInfo> mContentsList;
    /**
     * Null until the category request succeeds; until then video tags show the raw keyword.
     */
    private List<RecommandCategoryInfo> mRecommandCategoryList;

    public ContentsPreviewListAdapter(Context context) {
        mContext = context;
        mContentsList = new ArrayList<>();
        //태그명으로 사용할 Key워드 리스트 정보 요청
        setRecommandKeyword();
    }

    public void setContentsDetailFragmentListener(ContentsPreviewListAdapterListener contentsPreviewListAdapterListener) { mContentsPreviewListAdapterListener = contentsPreviewListAdapterListener; }

    private void setRecommandKeyword() {
        RecommandCategoryRequest.executeList(new RecommandCategoryRequest.RequestRecommandCategoryListInfo(), (list, isSuccess) -> {
            try {
                if (!isSuccess) {
                    new CommonMessageDialog(mContext, mContext.getString(R.string.error_request)).showMessage();
                    return;
                }
                // On failure or an exception the list stays null and only an error message is
                // shown.
                mRecommandCategoryList = list;
            } catch (Exception e) {
                new CommonMessageDialog(mContext, mContext.getString(R.string.error_request)).showMessage();
                return;
            }
        });
    }

    public void initialize(List<ContentsListInfo> contentsList, int listRequestCount) {
        initialize(contentsList, listRequestCount, -1);
    }

    public void initialize(List<ContentsListInfo> contentsList, int listRequestCount, int listMaxCount) {
        mListRequestCount = listRequestCount;
        mListMaxCount = listMaxCount;
        // Location is read once here, and rows added later by addList measure their distance from
        // this same point.
        mCurrentLatLng = CommonLibGPS.getMyLocation(mContext);
        clearList();
        addList(contentsList);
    }

    public void addList(List<ContentsListInfo> contentsList) {
        mContentsList.addAll(contentsList);
        notifyDataSetChanged();
    }

    public void clearList() {
        mContentsList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mContentsList != null ? mContentsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mContentsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            BaseLayoutInflater inflater = new BaseLayoutInflater(mContext);
            convertView = inflater.inflate(R.layout.adapter_contents_preview_list, parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Clears the previous row's image so it does not show while Glide loads the new one.
            holder.mIvThumbnail.setImageBitmap(null);
        }
        setViewHolderItems(holder, position);
        return convertView;
    }

    private ViewHolder createViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.mLlParent = (LinearLayout) convertView.findViewById(R.id.ll_parent);
        holder.mIvThumbnail = (ImageView) convertView.findViewById(R.id.iv_thumbnail);
        holder.mTvPlayTime = (TextView) convertView.findViewById(R.id.tv_play_time);
        holder.mTvTag = (TextView) convertView.findViewById(R.id.tv_tag);
        holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        holder.mTvAddress = (TextView) convertView.findViewById(R.id.tv_address);
        holder.mTvDetails = (TextView) convertView.findViewById(R.id.tv_details);
        holder.mTvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
        DataManager dataManager = DataManager.getInstance();
        dataManager.setResizeViewFromDeviceScale(holder.mLlParent);
        // On first inflate the thumbnail has no measured width yet, so the height is set again
        // just before the first draw; the listener removes itself and returns false to cancel that
        // pass, so the new height is laid out before anything is drawn.
        holder.mIvThumbnail.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                setThumbnailViewHeight(holder);
                holder.mIvThumbnail.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        holder.mLlParent.setOnClickListener(view -> {
            if (mContentsPreviewListAdapterListener != null) {
                // Reads the position stored at bind time, because this listener is made once and
                // the view is reused for other rows.
                mContentsPreviewListAdapterListener.onItemClick(mContentsList.get(holder.mPosition));
            }
        });
        return holder;
    }

    private void setViewHolderItems(ViewHolder holder, int position) {
        holder.mPosition = position;
        // A position past the end of the list keeps only the stored position and binds nothing.
        if (mContentsList.size() <= position) {
            return;
        }
        final ContentsListInfo info = mContentsList.get(position);
        final boolean isVideoURI = info.isValidVideoURI();

        //setHeight
        setThumbnailViewHeight(holder);

        //set View
        holder.mIvThumbnail.setBackgroundColor(Color.TRANSPARENT);
        holder.mIvThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //load Default Image
        final DataManager.GeoInfoType defGeoInfoType = DataManager.GeoInfoType.getType(info.getGeometryInfo().getGeometryType());
        // The placeholder is transparent while loading; on a load error the default image for the
        // item's geometry type is shown.
        Glide.with(mContext)
                .load(info.getThumbnailFirstURI())
                .placeholder(R.color.transparent)
                .error(defGeoInfoType.getDefaultImageResID())
                .into(holder.mIvThumbnail);
        // Video entries show play time, category tags, fish name and fishing arrangements; other
        // entries show the separator plus the geometry name, a blank title and the content title.
        if (isVideoURI) {
            holder.mTvPlayTime.setText(info.getPlayTime());
            holder.mTvPlayTime.setVisibility(View.VISIBLE);
        } else {
            holder.mTvPlayTime.setVisibility(View.GONE);
        }
        if (isVideoURI) {
            if (mRecommandCategoryList != null) {
                holder.mTvTag.setText(info.getKeyWordString(mRecommandCategoryList, true));
            } else {
                holder.mTvTag.setText(info.getKeyWord());
            }
        } else {
            String text = mContext.getString(R.string.tag_separator) + info.getGeometryInfo().mGeometryName;
            holder.mTvTag.setText(text);
        }
        if (isVideoURI) {
            holder.mTvTitle.setText(info.getFishingInfo().getFishName());
        } else {
            holder.mTvTitle.setText("");
        }
        holder.mTvAddress.setText(info.getGeometryInfo().getAddress());
        if (isVideoURI) {
            holder.mTvDetails.setText(info.getFishingInfo().getFishingArrangements());
        } else {
            holder.mTvDetails.setText(info.getTitle());
        }

        //set Location
        if (mCurrentLatLng != null) {
            LatLng geoLatLng = new LatLng(info.getGeometryInfo().getLatitude(), info.getGeometryInfo().getLongitude());
            double distance = CommonLibGPS.getDistance(mCurrentLatLng, geoLatLng);
            // The distance is divided by 1000 and shown with one decimal in the default locale,
            // e.g. 1500.0 becomes "1.5".
            String distanceString = String.format(Locale.getDefault(), "%.1f", (distance / 1000.0));
            holder.mTvDistance.setText(mContext.getString(R.string.kilometer, distanceString));
        }

        //리스트 스크롤 끝 체크
        if (mContentsPreviewListAdapterListener != null) {
            final int count = getCount();
            final int max = mListMaxCount < 0 ? info.getListMaxCount() : mListMaxCount;
            // The next page is requested when the bound row sits about 30% into the latest page
            // and the limit is not reached. With 20 rows per page and 40 loaded: 40 - 20 + 6 - 1 =
            // 25, so binding row 25 fires it; once count reaches max no more requests are made.
            if (count < max && position == count - mListRequestCount + (int)(mListRequestCount * 0.3f) - 1) {
                mContentsPreviewListAdapterListener.onScrollLastPosition();
            }
        }
    }

    private void setThumbnailViewHeight(ViewHolder holder) {
        final int layoutWidth = holder.mIvThumbnail.getMeasuredWidth();
        if (layoutWidth > 0) {
            final ViewGroup.LayoutParams layoutParams = holder.mIvThumbnail.getLayoutParams();
            // Integer 16:9 height, e.g. a width of 1080 gives 9720 / 16 = 607.
            final int newHeight = layoutWidth * 9 / 16;
            layoutParams.height = newHeight;
            holder.mIvThumbnail.setLayoutParams(layoutParams);
        }
    }

    /**
     * Stored in each row view's tag; holds the row's child views plus the inherited bound
     * position.
     */
    private static class ViewHolder extends ViewHolderClass {
        private LinearLayout mLlParent;
        private ImageView mIvThumbnail;
        private TextView mTvPlayTime;
        private TextView mTvTag;
        private TextView mTvTitle;
        private TextView mTvAddress;
        private TextView mTvDetails;
        private TextView mTvDistance;
    }
}
