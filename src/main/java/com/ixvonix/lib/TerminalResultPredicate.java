package com.ixvonix.lib;

public final class TerminalResultPredicate extends LambdaBase implements TwoArgFunction {

    public static final TerminalResultPredicate INSTANCE = new TerminalResultPredicate();

    @Override
    public final Object invoke(Object acc, Object element) {
        boolean acc2 = (Boolean) acc;
        ElementContext.Element item = (ElementContext.Element) element;
        return acc2 || item instanceof CopyableElement;
    }

    public TerminalResultPredicate() {
        super(2);
    }
}
