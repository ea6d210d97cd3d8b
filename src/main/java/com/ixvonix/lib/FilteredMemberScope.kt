/*
 * Wraps a member scope so that lookups of functions, variables and callable descriptors keep only
 * the most specific member of each overridable group. ScopeFactory merges the member scopes of
 * several content sources and adds this filter only when more than one scope is combined.
 */
package com.ixvonix.lib

class FilteredMemberScope(val memberScope: MemberScope) : BaseMemberScope() {

    override fun getWrappedScope(): MemberScope = memberScope

    /**
     * The identity selector `{ this }` treats each descriptor as the callable being compared.
     */
    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<DeclarationDescriptor> =
        super.getContributedFunctions(name, location).selectMostSpecificInEachOverridableGroup { this }

    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<DeclarationDescriptor> =
        super.getContributedVariables(name, location).selectMostSpecificInEachOverridableGroup { this }

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationDescriptor> {
        // Only callables are refined, and other descriptors pass through unchanged. The result
        // lists all non-callables first and then the refined callables, so it can be ordered
        // differently from super's list.
        val descriptors = super.getContributedDescriptors(kindFilter, nameFilter)
        val customDescriptors = mutableListOf<CallableDescriptor>()
        val coreDescriptors = mutableListOf<DeclarationDescriptor>()
        for (descriptor in descriptors) {
            if (descriptor is CallableDescriptor) {
                customDescriptors.add(descriptor)
            } else {
                coreDescriptors.add(descriptor)
            }
        }
        val refinedDescriptors = customDescriptors.selectMostSpecificInEachOverridableGroup { this }
        return coreDescriptors + refinedDescriptors
    }

    object ScopeFactory {
        @JvmStatic
        fun create(message: String, types: Collection<ContentSource>): MemberScope {
            val elementScopes = ActivityUtils.asScopeList(types.map { it.memberScope })
            val scope = when (elementScopes.itemCount) {
                0 -> MemberScope.Empty
                1 -> elementScopes[0]
                else -> CombinedMemberScope(message, elementScopes.toTypedArray())
            }
            return if (elementScopes.itemCount > 1) FilteredMemberScope(scope) else scope
        }
    }
}
