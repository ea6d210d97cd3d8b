package com.ixvonix.lib

/**
 * Marks the request for validation and lets the validator handle any failure before it is rethrown.
 */
suspend fun PipelineContext<Any, HttpRequestBuilder>.validateCall(validator: HttpCallValidator, subject: Any) {
    try {
        // An existing mark is kept, so a later validator never replaces one set earlier.
        context.attributes.computeIfAbsent(ValidationAttributeKey) { validator.validationMark }
        proceedWith(subject)
    } catch (cause: Throwable) {
        // The validator sees the unwrapped cause, and that same throwable is rethrown instead of
        // the wrapper.
        val unwrapped = ActivityUtils.unwrap(cause)
        validator.handleFailure(unwrapped)
        throw unwrapped
    }
}
