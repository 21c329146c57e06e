/*
 * Writes an ObjectLockRule into a serializer supplied by the caller, such as the one used for the
 * ObjectLockConfiguration payload, rather than producing bytes itself. It opens an ObjectLockRule
 * struct, writes DefaultRetention through serializeDefaultRetentionDocument when that field is
 * non-null, and closes the struct so the caller can continue.
 */
package aws.sdk.kotlin.services.s3.transform

import aws.sdk.kotlin.services.s3.model.ObjectLockRule
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeObjectLockRuleDocument(serializer: Serializer, input: ObjectLockRule) {
    val defaultRetentionDesc = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DefaultRetention"))
    val OBJECT_LOCK_RULE_OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        trait(XmlSerialName("ObjectLockRule"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(defaultRetentionDesc)
    }.build()
    val objBuilder = serializer.beginStruct(OBJECT_LOCK_RULE_OBJ_DESCRIPTOR)
    input.defaultRetention?.let { objBuilder.field(defaultRetentionDesc, it, ::serializeDefaultRetentionDocument) }
    objBuilder.endStruct()
}
