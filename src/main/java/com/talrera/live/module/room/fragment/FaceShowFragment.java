/*
 * Shows one page of emotions in a grid and reports a tapped emotion to an EmotionClickListener.
 * The page arrives in the arguments as a Parcelable array under KEY_PAGE. onCreate turns it back
 * into a list and makes the adapter, and onCreateView builds the grid and hands the list to the
 * adapter. A tap looks the item up in the adapter and passes it on only if a listener is set.
 */
package com.talrera.live.module.room.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talrera.live.R;
import com.talrera.live.module.chat.face.ChatEmoji;
import com.talrera.live.module.chat.face.adapter.FaceAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * describe 显示当前页表情的Fragment,（表情Gridview）
 */

public class FaceShowFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Bundle key for the page's emotions; whoever creates the fragment must put a ChatEmoji array
     * under it before onCreate runs.
     */
    public static final String KEY_PAGE = "key_page";

    private GridView gridView;
    private FaceAdapter adapter;
    private List<ChatEmoji> emotions;
    private EmotionClickListener clickListener;

    public EmotionClickListener getEmotionClickListener() {
        return clickListener;
    }

    public void setOnEmotionClickListener(EmotionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must exist and hold KEY_PAGE; otherwise a NullPointerException is thrown here
        // or on the length read below.
        Parcelable[] parcelables = getArguments().getParcelableArray(KEY_PAGE);
        // A plain cast can fail because an array read back from a bundle may have the runtime type
        // Parcelable[]; copyOf builds a real ChatEmoji array, and an element of another type
        // throws ArrayStoreException.
        ChatEmoji[] array = Arrays.copyOf(parcelables, parcelables.length, ChatEmoji[].class);
        // The resulting list is fixed-size and backed by the array.
        emotions = Arrays.asList(array);
        adapter = new FaceAdapter(getActivity());
        // A page restored after a configuration change was not made by the pager's getItem, so it
        // takes the listener from the screen.
        if (clickListener == null && getActivity() instanceof EmotionClickListener) {
            clickListener = (EmotionClickListener) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.livesdk_fragment_face_show, null);
        initViews(view);
        return view;
    }

    private void initViews(View rootView) {
        gridView = (GridView) rootView.findViewById(R.id.gv_face);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        adapter.replaceList(emotions);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ChatEmoji emotion = adapter.getItem(position);
        if (clickListener != null) {
            clickListener.onEmotionClick(emotion);
        }
    }

    /**
     * @describe 表情图片点击事件
     */
    public interface EmotionClickListener {
        void onEmotionClick(ChatEmoji emotion);
    }
}
