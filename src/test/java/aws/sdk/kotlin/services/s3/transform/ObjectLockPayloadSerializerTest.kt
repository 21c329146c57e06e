/*
 * Checks the exact XML that the S3 object lock payload serializers write: the root element name,
 * the namespace attribute, the nesting, the order of children and the wire spelling of enum
 * values. Each test builds a model with the DSL builders, serializes it, decodes the bytes as
 * UTF-8 and compares the whole string. Any extra whitespace, attribute or reordered child would
 * therefore fail the test.
 */
package aws.sdk.kotlin.services.s3.transform

import aws.sdk.kotlin.services.s3.model.DefaultRetention
import aws.sdk.kotlin.services.s3.model.ObjectLockConfiguration
import aws.sdk.kotlin.services.s3.model.ObjectLockEnabled
import aws.sdk.kotlin.services.s3.model.ObjectLockLegalHold
import aws.sdk.kotlin.services.s3.model.ObjectLockLegalHoldStatus
import aws.sdk.kotlin.services.s3.model.ObjectLockRetentionMode
import aws.sdk.kotlin.services.s3.model.ObjectLockRule
import org.junit.Assert.assertEquals
import org.junit.Test

class ObjectLockPayloadSerializerTest {
    /**
     * Only the root element carries this attribute in the expected output; child elements are
     * written without it.
     */
    private val ns = "xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\""

    @Test
    fun objectLockConfigurationNestsRuleAndDefaultRetention() {
        val config = ObjectLockConfiguration {
            objectLockEnabled = ObjectLockEnabled.Enabled
            rule = ObjectLockRule {
                defaultRetention = DefaultRetention {
                    mode = ObjectLockRetentionMode.Governance
                    days = 30
                }
            }
        }
        val xml = serializeObjectLockConfigurationPayloadWithXmlNameObjectLockConfiguration(config).decodeToString()
        // Days comes before Mode although the builder set Mode first, so the order follows the
        // serializer and not the order of assignment. Governance is written as GOVERNANCE.
        assertEquals(
            "<ObjectLockConfiguration $ns><ObjectLockEnabled>Enabled</ObjectLockEnabled>" +
                "<Rule><DefaultRetention><Days>30</Days><Mode>GOVERNANCE</Mode></DefaultRetention></Rule>" +
                "</ObjectLockConfiguration>",
            xml,
        )
    }

    @Test
    fun legalHoldIsWrittenUnderLegalHold() {
        // The root is named LegalHold rather than after the model type, and the On status is
        // written as ON.
        val xml = serializeObjectLockLegalHoldPayloadWithXmlNameLegalHold(
            ObjectLockLegalHold { status = ObjectLockLegalHoldStatus.On },
        ).decodeToString()
        assertEquals("<LegalHold $ns><Status>ON</Status></LegalHold>", xml)
    }
}
