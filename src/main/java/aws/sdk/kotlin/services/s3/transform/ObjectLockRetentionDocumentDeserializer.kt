/*
 * Reads an ObjectLockRetention from an XML deserializer, filling mode and retainUntilDate on a
 * builder. It polls the struct iterator for the next field index and dispatches on the matching
 * descriptor index. Unrecognised elements are skipped, and the loop stops when the iterator
 * returns null. Fields absent from the input stay unset on the built object.
 */
package aws.sdk.kotlin.services.s3.transform

import aws.sdk.kotlin.services.s3.model.ObjectLockRetention
import aws.sdk.kotlin.services.s3.model.ObjectLockRetentionMode
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeObjectLockRetentionDocument(deserializer: Deserializer): ObjectLockRetention {
    val builder = ObjectLockRetention.Builder()
    val modeDescriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Mode"))
    val retainUntilDateDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("RetainUntilDate"))
    val OBJECT_LOCK_RETENTION_OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        trait(XmlSerialName("ObjectLockRetention"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(modeDescriptor)
        field(retainUntilDateDescriptor)
    }.build()
    val iterator = deserializer.deserializeStruct(OBJECT_LOCK_RETENTION_OBJ_DESCRIPTOR)
    loop@ while (true) {
        when (iterator.findNextFieldIndex()) {
            // The Mode text is mapped through ObjectLockRetentionMode.fromValue.
            modeDescriptor.index -> builder.mode = iterator.deserializeString().let { ObjectLockRetentionMode.fromValue(it) }
            // Although the descriptor's kind is Timestamp, the value is read as a string and
            // parsed with Instant.fromIso8601, so the element must hold ISO 8601 text. Text that
            // fromIso8601 cannot parse is not caught here.
            retainUntilDateDescriptor.index -> builder.retainUntilDate = iterator.deserializeString().let { Instant.fromIso8601(it) }
            null -> break@loop
            else -> iterator.skipValue()
        }
    }
    return builder.build()
}
