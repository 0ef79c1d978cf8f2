/*
 * Shows emotion pages in a swipeable pager, with a bar of emotion groups beneath, all drawn from
 * the shared EmotionManager. onCreate gets the manager and builds both adapters, and onCreateView
 * inflates the layout and attaches them. The pager adapter builds each page on demand: it asks the
 * manager for that page's emotions and packs them into a FaceShowFragment's arguments. It also
 * hands that page the click listener held here, so setEmotionClickListener must be called before
 * pages are built.
 */
package com.talrera.live.module.room.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrera.live.R;
import com.talrera.live.module.chat.adapter.EmotionBarAdapter;
import com.talrera.live.module.chat.face.ChatEmoji;
import com.talrera.live.module.chat.face.utils.EmotionManager;
import com.talrera.live.ui.view.AdapterLinearLayout;

import java.util.List;

/**
 * @describe 观看直播间的表情页面
 */

public class EmotionFragment extends Fragment {
    private EmotionManager emotionManager;
    private ViewPager pager;
    private AdapterLinearLayout emotionBar;
    private EmotionPagerAdapter pagerAdapter;
    private EmotionBarAdapter barAdapter;
    /**
     * Passed to each page when it is built; a later change does not reach pages already built.
     */
    private FaceShowFragment.EmotionClickListener clickListener;

    public void setEmotionClickListener(FaceShowFragment.EmotionClickListener emotionClickListener) {
        this.clickListener = emotionClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emotionManager = EmotionManager.getInstance(getActivity());
        pagerAdapter = new EmotionPagerAdapter();
        barAdapter = new EmotionBarAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the inflater does not apply the root view's layout attributes.
        View view = inflater.inflate(R.layout.livesdk_fragment_face, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        pager = (ViewPager) view.findViewById(R.id.vp_face);
        emotionBar = (AdapterLinearLayout) view.findViewById(R.id.all_emotion_bar);
        // The pager asks the adapter for its count and pages only once it is attached here, so
        // onCreate must already have made the adapter.
        pager.setAdapter(pagerAdapter);
        emotionBar.setAdapter(barAdapter);
        barAdapter.replaceList(emotionManager.getEmotionBars());
    }

    private class EmotionPagerAdapter extends FragmentPagerAdapter {

        public EmotionPagerAdapter() {
            // Uses this fragment's child fragment manager, so the fragment must already be attached
            // when onCreate runs.
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Pager positions start at 0 but the manager's pages are numbered from 1, so position
            // 0 asks for page 1.
            List<ChatEmoji> emotions = emotionManager.getPage(position + 1);
            FaceShowFragment fragment = new FaceShowFragment();
            fragment.setOnEmotionClickListener(clickListener);// 表情item的点击事件
            Bundle bundle = new Bundle();
            // The list is copied into a ChatEmoji array because the bundle stores Parcelable
            // arrays; the page converts it back in its onCreate.
            bundle.putParcelableArray(FaceShowFragment.KEY_PAGE, emotions.toArray(new ChatEmoji[emotions.size()]));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return emotionManager.getEmotionPageCount();
        }
    }


}
