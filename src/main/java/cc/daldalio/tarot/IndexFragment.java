/*
 * Placeholder tab page that shows the number it was created with. newInstance stores the number in
 * the arguments bundle, onCreate reads it back into a field, and onViewCreated writes it into the
 * layout's text view.
 */
package cc.daldalio.tarot;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPFragment;

/**
 * 主页选项卡占位Fragment
 *
 */

public class IndexFragment extends MVPFragment {

    private int index;

    /**
     * Passing the number through arguments rather than a field lets it survive the framework
     * recreating the fragment.
     */
    protected static IndexFragment newInstance(int i) {
        IndexFragment f = new IndexFragment();
        Bundle b = new Bundle();
        b.putInt("index", i);
        f.setArguments(b);
        return f;

    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments and shows 0.
        index = getArguments() != null ? getArguments().getInt("index") : 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = findViewById(R.id.txt);
        textView.setText("this index is : " + index);
    }
}
