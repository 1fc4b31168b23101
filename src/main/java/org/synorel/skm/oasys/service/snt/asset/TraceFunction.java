package org.synorel.skm.oasys.service.snt.asset;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Trace function execution and log execution details.
 *
 */
public class TraceFunction extends Function {

    /* Serialization */
    private static final long serialVersionUID = 8917136928740495445L;

    private static final Logger logger = LoggerFactory.getLogger(TraceFunction.class);

    /* Function to wrap */
    private final Function wrapFunction;

    /* Logging details */
    private final List<String> logMessages;

    /**
     * Constructs a new trace function.
     *
     * @param wrapFunction function to wrap (must not be null)
     * @param logMessages the log messages
     * @throws java.lang.IllegalArgumentException if wrap function is null
     */
    public TraceFunction(final Function wrapFunction, final List<String> logMessages) {
        super();
        if (wrapFunction == null) {
            throw new IllegalArgumentException("Wrap function cannot be null");
        }
        this.wrapFunction = wrapFunction;
        // The list is kept by reference and appended to on every execute, so it must be non-null
        // and mutable. A null list fails at the first execute with NullPointerException.
        this.logMessages = logMessages;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute() {
        // The wrapped function's process() runs, not its execute(). Its own next link is bypassed,
        // and the chain continues from this trace function's next function.
        wrapFunction.process();
        final String description = wrapFunction.toString();
        logger.debug("Executed function: {}", description);
        logMessages.add(description);
        getNextFunction().execute();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void process() {
        // nothing to do (not used or called from execute())
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refresh() {
        // nothing to do
    }
}
