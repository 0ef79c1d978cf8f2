package com.talrera.live.module.chat.face.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一个列表分页：每页 PAGE_SIZE 项，页码从 1 开始
 */
public class PageModel<T> {

    public static final int PAGE_SIZE = 21;

    private final List<T> items;

    public PageModel(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public int getTotalPages() {
        return (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** 第 pageNo 页；超出范围时为空列表 */
    public List<T> getPages(int pageNo) {
        int from = (pageNo - 1) * PAGE_SIZE;
        if (pageNo < 1 || from >= items.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }
}
