/*
 * Stand-in for SortedListAdapter (com.github.wrdlbrnft.sortedlistadapter), written for this build.
 * A RecyclerView adapter over androidx's SortedList: items stay ordered by the given comparator,
 * and edits made through edit()...commit() turn into the matching insert/remove/change/move
 * notifications.
 */
package com.github.wrdlbrnft.sortedlistadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class SortedListAdapter<T extends SortedListAdapter.ViewModel>
        extends RecyclerView.Adapter<SortedListAdapter.ViewHolder<? extends T>> {

    /** A row's model: says whether another model is the same item and whether it looks the same. */
    public interface ViewModel {
        <M> boolean isSameModelAs(M model);

        <M> boolean isContentTheSameAs(M model);
    }

    /** A batch of changes, applied on {@link #commit()}. */
    public interface Editor<T extends ViewModel> {
        Editor<T> add(@NonNull T item);

        Editor<T> add(@NonNull Collection<T> items);

        Editor<T> remove(@NonNull T item);

        Editor<T> remove(@NonNull Collection<T> items);

        Editor<T> replaceAll(@NonNull Collection<T> items);

        Editor<T> removeAll();

        void commit();
    }

    /** A row's holder; {@link #performBind} fills the row from its model. */
    public abstract static class ViewHolder<T extends ViewModel> extends RecyclerView.ViewHolder {

        private T currentItem;

        public ViewHolder(@NonNull android.view.View itemView) {
            super(itemView);
        }

        public final void bind(@NonNull T item) {
            currentItem = item;
            performBind(item);
        }

        protected abstract void performBind(@NonNull T item);

        public final T getCurrentItem() {
            return currentItem;
        }
    }

    /** Builds a comparator that orders by model class first, then by the order set for each class. */
    public static class ComparatorBuilder<T extends ViewModel> {

        private final Map<Class<?>, Comparator<?>> orders = new LinkedHashMap<>();
        private final List<Class<?>> classOrder = new ArrayList<>();

        public <M extends T> ComparatorBuilder<T> setOrderForModel(@NonNull Class<M> modelClass,
                                                                   @NonNull Comparator<M> comparator) {
            if (!orders.containsKey(modelClass)) {
                classOrder.add(modelClass);
            }
            orders.put(modelClass, comparator);
            return this;
        }

        public ComparatorBuilder<T> setGeneralOrder(@NonNull Class<?>... modelClasses) {
            List<Class<?>> reordered = new ArrayList<>();
            Collections.addAll(reordered, modelClasses);
            for (Class<?> c : classOrder) {
                if (!reordered.contains(c)) {
                    reordered.add(c);
                }
            }
            classOrder.clear();
            classOrder.addAll(reordered);
            return this;
        }

        public Comparator<T> build() {
            final Map<Class<?>, Comparator<?>> byClass = new LinkedHashMap<>(orders);
            final List<Class<?>> rank = new ArrayList<>(classOrder);
            return (a, b) -> {
                Class<?> ca = findClass(rank, a);
                Class<?> cb = findClass(rank, b);
                if (ca != cb) {
                    return Integer.compare(rankOf(rank, ca), rankOf(rank, cb));
                }
                if (ca == null) {
                    return 0;
                }
                @SuppressWarnings("unchecked")
                Comparator<Object> comparator = (Comparator<Object>) byClass.get(ca);
                return comparator == null ? 0 : comparator.compare(a, b);
            };
        }

        private static Class<?> findClass(List<Class<?>> rank, Object item) {
            for (Class<?> c : rank) {
                if (c.isInstance(item)) {
                    return c;
                }
            }
            return null;
        }

        private static int rankOf(List<Class<?>> rank, Class<?> c) {
            int index = c == null ? -1 : rank.indexOf(c);
            return index < 0 ? Integer.MAX_VALUE : index;
        }
    }

    private final LayoutInflater inflater;
    private final Comparator<T> comparator;
    private final SortedList<T> sortedList;

    public SortedListAdapter(@NonNull Context context, @NonNull Class<T> itemClass,
                             @NonNull Comparator<T> comparator) {
        this.inflater = LayoutInflater.from(context);
        this.comparator = comparator;
        this.sortedList = new SortedList<>(itemClass, new SortedListAdapterCallback<T>(this) {
            @Override
            public int compare(T a, T b) {
                return SortedListAdapter.this.comparator.compare(a, b);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return oldItem.isContentTheSameAs(newItem);
            }

            @Override
            public boolean areItemsTheSame(T a, T b) {
                return a.isSameModelAs(b);
            }
        });
    }

    /** Creates the holder for a row; the adapter binds it. */
    @NonNull
    protected abstract ViewHolder<? extends T> onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                  @NonNull ViewGroup parent, int viewType);

    @NonNull
    @Override
    public final ViewHolder<? extends T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(inflater, parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder<? extends T> holder, int position) {
        bindHolder(holder, getItem(position));
    }

    @SuppressWarnings("unchecked")
    private static <M extends ViewModel> void bindHolder(ViewHolder<M> holder, ViewModel item) {
        holder.bind((M) item);
    }

    @Override
    public int getItemCount() {
        return sortedList.size();
    }

    public T getItem(int position) {
        return sortedList.get(position);
    }

    /** Starts a batch of changes. */
    public Editor<T> edit() {
        return new BatchEditor();
    }

    private final class BatchEditor implements Editor<T> {
        private final List<Runnable> actions = new ArrayList<>();

        @Override
        public Editor<T> add(@NonNull T item) {
            actions.add(() -> sortedList.add(item));
            return this;
        }

        @Override
        public Editor<T> add(@NonNull Collection<T> items) {
            final List<T> copy = new ArrayList<>(items);
            actions.add(() -> sortedList.addAll(copy));
            return this;
        }

        @Override
        public Editor<T> remove(@NonNull T item) {
            actions.add(() -> removeMatching(item));
            return this;
        }

        @Override
        public Editor<T> remove(@NonNull Collection<T> items) {
            final List<T> copy = new ArrayList<>(items);
            actions.add(() -> {
                for (T item : copy) {
                    removeMatching(item);
                }
            });
            return this;
        }

        @Override
        public Editor<T> replaceAll(@NonNull Collection<T> items) {
            final List<T> copy = new ArrayList<>(items);
            actions.add(() -> sortedList.replaceAll(copy));
            return this;
        }

        @Override
        public Editor<T> removeAll() {
            actions.add(sortedList::clear);
            return this;
        }

        @Override
        public void commit() {
            sortedList.beginBatchedUpdates();
            try {
                for (Runnable action : actions) {
                    action.run();
                }
            } finally {
                sortedList.endBatchedUpdates();
            }
            actions.clear();
        }

        private void removeMatching(T item) {
            for (int i = sortedList.size() - 1; i >= 0; i--) {
                if (sortedList.get(i).isSameModelAs(item)) {
                    sortedList.removeItemAt(i);
                    return;
                }
            }
        }
    }
}
