package com.ixvonix.lib;

public final class ErrorDismissFunction extends LambdaBase implements UnaryFunction {
    public final ErrorDismissHost owner;

    public ErrorDismissFunction(ErrorDismissHost errorF) {
        super(1);
        this.owner = errorF;
    }

    @Override
    public final Object invoke(Object p0) {
        this.owner.dismiss();
        return Unit.a;
    }
}
