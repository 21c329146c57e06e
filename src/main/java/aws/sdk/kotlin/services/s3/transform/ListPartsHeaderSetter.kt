/*
 * Maps optional fields of an S3 ListParts request onto HTTP headers. The class is itself a
 * function that a caller invokes with a HeadersBuilder, and each field that is set adds one header
 * under its fixed x-amz name.
 */
package aws.sdk.kotlin.services.s3.transform

import aws.sdk.kotlin.services.s3.model.ListPartsRequest
import aws.smithy.kotlin.runtime.http.HeadersBuilder

/**
 * Appends the request headers of the S3 ListParts operation that are set and not empty.
 */
internal class ListPartsHeaderSetter(private val input: ListPartsRequest) : (HeadersBuilder) -> Unit {
    public override fun invoke(context: HeadersBuilder) {
        // Null and empty strings are treated alike here, so an empty value sends no header at all.
        if (!(input.expectedBucketOwner.isNullOrEmpty())) {
            context.append("x-amz-expected-bucket-owner", input.expectedBucketOwner)
        }
        // This field is checked only for null, and its value property supplies the header text.
        if (input.requestPayer != null) {
            context.append("x-amz-request-payer", input.requestPayer.value)
        }
        if (!(input.sseCustomerAlgorithm.isNullOrEmpty())) {
            context.append("x-amz-server-side-encryption-customer-algorithm", input.sseCustomerAlgorithm)
        }
        if (!(input.sseCustomerKey.isNullOrEmpty())) {
            context.append("x-amz-server-side-encryption-customer-key", input.sseCustomerKey)
        }
        if (!(input.sseCustomerKeyMd5.isNullOrEmpty())) {
            context.append("x-amz-server-side-encryption-customer-key-MD5", input.sseCustomerKeyMd5)
        }
    }
}
