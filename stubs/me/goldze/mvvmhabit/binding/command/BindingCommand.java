// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: a command that binding adapters run,
// either with no argument (its action) or with a value (its consumer).
package me.goldze.mvvmhabit.binding.command;

public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    /** Runs the action, if this command was made with one. */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /**
     * Hands the value to the consumer; a command made with an action runs the action instead, so
     * a click adapter that passes its view works with both kinds.
     */
    public void execute(T parameter) {
        // Without a consumer this runs the action; MVVMHabit's execute(T) calls only the consumer.
        if (consumer != null) {
            consumer.call(parameter);
        } else {
            execute();
        }
    }
}
