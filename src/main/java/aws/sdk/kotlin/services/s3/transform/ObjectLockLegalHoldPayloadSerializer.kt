/*
 * Writes an ObjectLockLegalHold as XML bytes whose root element is named LegalHold, not
 * ObjectLockLegalHold, with the namespace trait on that root. Only status is written, and only
 * when it is non-null. Otherwise the struct is opened and closed with no child fields.
 */
package aws.sdk.kotlin.services.s3.transform

import aws.sdk.kotlin.services.s3.model.ObjectLockLegalHold
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.serde.xml.XmlSerializer

fun serializeObjectLockLegalHoldPayloadWithXmlNameLegalHold(input: ObjectLockLegalHold): ByteArray {
    val serializer = XmlSerializer()
    val statusDescriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Status"))
    val LEGAL_HOLD_OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        trait(XmlSerialName("LegalHold"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(statusDescriptor)
    }.build()
    val objBuilder = serializer.beginStruct(LEGAL_HOLD_OBJ_DESCRIPTOR)
    // The enum is written as its value string.
    input.status?.let { objBuilder.field(statusDescriptor, it.value) }
    objBuilder.endStruct()
    return serializer.toByteArray()
}
