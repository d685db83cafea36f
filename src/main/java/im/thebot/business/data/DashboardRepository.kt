package im.thebot.business.data

import im.thebot.business.contract.DashboardContract

/**
 * Implements the dashboard Data contract, which declares no members.
 */
class DashboardRepository : DashboardContract.Data {

}
