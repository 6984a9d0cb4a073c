package app.list;

import androidx.recyclerview.widget.DiffUtil;

import common.model.FileItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both checks apply the same rule: equal key and equal state. A FileItem whose state changes fails
 * both, not just one.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean a(Object oldValue, Object newValue) {
        FileItem oldItem = (FileItem) oldValue;
        FileItem newItem = (FileItem) newValue;
        Intrinsics.f(oldItem, "oldItem");
        Intrinsics.f(newItem, "newItem");
        return Intrinsics.a(oldItem.key, newItem.key) && oldItem.state == newItem.state;
    }

    @Override
    public boolean b(Object oldValue, Object newValue) {
        FileItem oldItem = (FileItem) oldValue;
        FileItem newItem = (FileItem) newValue;
        Intrinsics.f(oldItem, "oldItem");
        Intrinsics.f(newItem, "newItem");
        return Intrinsics.a(oldItem.key, newItem.key) && oldItem.state == newItem.state;
    }
}
