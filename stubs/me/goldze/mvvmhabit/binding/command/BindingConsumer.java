// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: a BindingCommand's consumer of one value.
package me.goldze.mvvmhabit.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}
