/*
 * Serves a list of Fragment instances to a ViewPager2 by position. The constructor adopts the
 * caller's list, or an empty one for null. upData replaces its contents and notifies the pager,
 * and createFragment and getItemCount both read that same list.
 */
package com.teltenia.tttj.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的ViewPager适配器
 * 用于管理和展示Fragment列表
 */
public class CckViewPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> mFragments;

    /**
     * 构造函数
     * @param fragmentManager Fragment管理器
     * @param lifecycle 生命周期管理对象
     * @param fragments 需要展示的Fragment列表
     */
    public CckViewPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        // The caller's list is kept by reference, not copied, so upData also clears and refills
        // the caller's own list.
        mFragments = fragments;
        if( mFragments==null )
            mFragments = new ArrayList<>();
    }

    /**
     * 更新Fragment列表并刷新视图
     * @param fragments 新的Fragment列表
     */
    public void upData(List<Fragment> fragments){
        if( fragments!=null ){
            // The copy matters when the argument is the very list held in mFragments: clearing
            // first would empty it, and addAll would then add nothing.
            List<Fragment> newFragments = new ArrayList<>(fragments);
            mFragments.clear();
            mFragments.addAll(newFragments);
            notifyDataSetChanged();
        }
    }

    /**
     * 根据位置创建对应的Fragment
     * @param position Fragment在列表中的位置
     * @return 对应位置的Fragment实例
     */
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * 获取Fragment的总数
     * @return Fragment列表大小
     */
    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
